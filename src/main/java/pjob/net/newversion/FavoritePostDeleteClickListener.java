package pjob.net.newversion;

import android.view.View;
import android.widget.Button;

import pjob.net.R;

/**
 * 删除按钮事件
 */
class FavoritePostDeleteClickListener implements View.OnClickListener {
	/**
	 * Removes rows whose delete button is visible, mapping the child index to the list index.
	 */
	final FavoritePostLongClickListener parent;

	FavoritePostDeleteClickListener(FavoritePostLongClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		int firstPosition = parent.page.listView.getFirstVisiblePosition();
		int removed = 0;
		for (int i = 0; i < parent.page.listView.getChildCount(); i++) {
			Button rowDeleteButton = (Button) parent.page.listView.getChildAt(i)
					.findViewById(R.id.resume_center_favoritepost_delete);

			if (rowDeleteButton.getVisibility() == View.VISIBLE) {

				Button deleteButton = (Button) v
						.findViewById(R.id.resume_center_favoritepost_delete);

				// The data index is the first visible position plus the child index,
				// less the rows already removed while looping.
				parent.page.favoriteList.remove(firstPosition + i - removed);
				removed++;

				deleteButton.setVisibility(View.GONE);
			}
		}
		parent.page.adapter.notifyDataSetChanged();
	}
}
