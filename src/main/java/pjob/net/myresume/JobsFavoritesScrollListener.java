package pjob.net.myresume;

import android.widget.AbsListView;

/**
 * Keeps a value derived from the last visible row in the activity's currentPage on every scroll.
 * When scrolling stops with that value at the adapter's last index, it only prints the position
 * and starts no load.
 */
class JobsFavoritesScrollListener implements AbsListView.OnScrollListener {

	final Jobs_Favorites jobsFavorites;

	JobsFavoritesScrollListener(Jobs_Favorites jobsFavorites) {
		this.jobsFavorites = jobsFavorites;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, firstVisibleItem 3 with 5 visible rows gives 3 + 5 - 2 = 6.
		this.jobsFavorites.currentPage = -2 + firstVisibleItem
				+ visibleItemCount;

		System.out.println("lastItem=" + this.jobsFavorites.currentPage
				+ "  Count=" + this.jobsFavorites.adapter.getCount());
	}

	public void onScrollStateChanged(AbsListView view,
			int scrollState) {
		// Fires when scrolling stops at the last adapter row.
		if ((this.jobsFavorites.currentPage == -1 + this.jobsFavorites.adapter
				.getCount()) && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)) {
			System.out.println("lastItem=" + this.jobsFavorites.currentPage
					+ "  Count=" + this.jobsFavorites.adapter.getCount());
		}
	}
}
