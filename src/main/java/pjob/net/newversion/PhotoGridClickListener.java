/*
 * Opens the photo preview over the adapter's whole photo list, starting at the position this
 * listener was made for.
 */
package pjob.net.newversion;

import android.view.View;

	class PhotoGridClickListener implements View.OnClickListener {
		final PhotoGridAdapter4 adapter;
		private final int position;

		PhotoGridClickListener(PhotoGridAdapter4 adapter, int position) {
			this.adapter = adapter;
			this.position = position;
		}

		public void onClick(View v) {
			adapter.detail.openPhotoPreview(adapter.photos, position);
		}
	}
