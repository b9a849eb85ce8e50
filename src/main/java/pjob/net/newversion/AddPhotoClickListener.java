/*
 * Opens the gallery through the adapter's owning screen when the add-photo tile in the photo grid
 * is tapped.
 */
package pjob.net.newversion;

import android.view.View;

class AddPhotoClickListener implements View.OnClickListener {
	final PhotoGridAdapter2 adapter;
	AddPhotoClickListener(PhotoGridAdapter2 adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.show.openGallery();
	}
	
}
