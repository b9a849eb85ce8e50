/*
 * Applies the result codes JobsFavoritesLoadThread posts for the Jobs_Favorites activity. Each
 * message hides the spinner, dismisses the loading dialog on the first load only and resets the
 * footer text. After that, 0 shows a toast and finishes, 1 shows the empty state, 2 rebuilds the
 * rows with buildItems and decides whether paging continues, and 3 or any other code finishes.
 */
package pjob.net.myresume;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import pjob.net.R;

class JobsFavoritesHandler extends Handler {

	final Jobs_Favorites jobsFavorites;

	JobsFavoritesHandler(Jobs_Favorites jobsFavorites) {
		this.jobsFavorites = jobsFavorites;
	}

	public void handleMessage(Message msg) {
		this.jobsFavorites.progressBar.setVisibility(View.GONE);
		if (this.jobsFavorites.firstLoad) {
			if (this.jobsFavorites.loadingDialog != null
					&& this.jobsFavorites.loadingDialog.isShowing())
				this.jobsFavorites.loadingDialog.dismiss();
			this.jobsFavorites.firstLoad = false;
		}
		this.jobsFavorites.footerButton
				.setText(R.string.common_list_item_defaulttext);

		switch (msg.what) {
		case 0:
			Toast.makeText(this.jobsFavorites.context, "网络错误返回上一级", Toast.LENGTH_SHORT).show();
			this.jobsFavorites.finish();
			break;
		case 1: // 未搜索到
			// An empty first page shows the no-result title and removes the footer, while an empty
			// later page only changes the footer text.
			if ((this.jobsFavorites.pageIndex == 1)
					&& (this.jobsFavorites.favorites.size() == 0)) {
				this.jobsFavorites.titleView.setText(R.string.ben_no_result);
				this.jobsFavorites.titleView.setVisibility(View.VISIBLE);
				this.jobsFavorites.listView
						.removeFooterView(this.jobsFavorites.footerView);
			} else if ((this.jobsFavorites.pageIndex > 1)
					&& (this.jobsFavorites.favorites.size() == 0))
				this.jobsFavorites.footerButton
						.setText(R.string.common_search_not_found);
			break;
		case 2:// 有数据
			this.jobsFavorites.titleView.setVisibility(View.GONE);
			// The footer is re-enabled here first and is turned off again below when the page
			// holds fewer or more than 20 entries.
			this.jobsFavorites.footerButton.setClickable(true);
			this.jobsFavorites.buildItems();

			this.jobsFavorites.adapter.notifyDataSetChanged();
			// loadData clears favorites before each load, so this counts only the page just
			// loaded; a page short of 20 ends paging.
			if (this.jobsFavorites.favorites.size() != 20) {
				this.jobsFavorites.footerButton.setClickable(false);
				this.jobsFavorites.footerButton
						.setText(R.string.common_search_not_found);
			}
			break;
		case 3:// 解析失败
			this.jobsFavorites.finish();
			break;
		default:
			this.jobsFavorites.finish();
		}
	}

}
