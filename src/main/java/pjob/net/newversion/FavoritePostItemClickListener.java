/*
 * A plain tap on a favorite post hides column 1 across the list and then calls refreshFavorites.
 * The tapped position and id are not used.
 */
package pjob.net.newversion;

import android.view.View;
import android.widget.AdapterView;

/**
 * 感兴趣的职位页面的单项点击监听器
 */
class FavoritePostItemClickListener implements AdapterView.OnItemClickListener {
	final MyResumeCenterFavoritePostPage page;

	FavoritePostItemClickListener(MyResumeCenterFavoritePostPage page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		page.setColumnVisibility(page.listView, 1, false);
		page.refreshFavorites();
	}
}
