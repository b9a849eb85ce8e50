package pjob.net.newversion;

import android.view.View;
import android.widget.Button;

import pjob.net.R;

/**
 * 删除按钮事件
 */
class FavoritePostDeleteClickListener implements View.OnClickListener {
	/**
	 * Removes rows whose delete button is visible, using the child index as the list index.
	 */
	final FavoritePostLongClickListener parent;

	FavoritePostDeleteClickListener(FavoritePostLongClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < parent.page.listView.getChildCount(); i++) {
			Button temp = (Button) parent.page.listView.getChildAt(i)
					.findViewById(R.id.resume_center_favoritepost_delete);

			if (temp.getVisibility() == View.VISIBLE) {

				Button deleteButton = (Button) v
						.findViewById(R.id.resume_center_favoritepost_delete);

				// The child index equals the data index only when the list is scrolled to the top;
				// removing while looping also shifts later indexes.
				parent.page.favoriteList.remove(i);

				deleteButton.setVisibility(View.GONE);
			}
		}
		parent.page.adapter.notifyDataSetChanged();
	}
}
