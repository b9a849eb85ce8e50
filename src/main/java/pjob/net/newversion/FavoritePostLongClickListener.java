/*
 * A long press on a favorite row first hides column 1 in every row. Then, unless select-all mode
 * is on, it shows that row's delete button and wires it to FavoritePostDeleteClickListener.
 * Returning true consumes the press, so no item click follows.
 */
package pjob.net.newversion;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import pjob.net.R;

/**
 * 长按事件
 */
class FavoritePostLongClickListener implements AdapterView.OnItemLongClickListener {
	final MyResumeCenterFavoritePostPage page;

	FavoritePostLongClickListener(MyResumeCenterFavoritePostPage page) {
		this.page = page;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		Button deleteButton = (Button) view
				.findViewById(R.id.resume_center_favoritepost_delete);

		page.setColumnVisibility(page.listView, 1, false);

		if (page.isSelectAll == false) {
			deleteButton.setVisibility(View.VISIBLE);
			deleteButton
					.setOnClickListener(new FavoritePostDeleteClickListener(this));
		}

		return true;
	}
}
