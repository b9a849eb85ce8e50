/*
 * Moves to the next favourites page by showing the spinner and loading text, adding one to
 * pageIndex for the loader's skipToPage, disabling the footer until JobsFavoritesHandler
 * re-enables it on code 2, and calling loadData.
 */
package pjob.net.myresume;

import android.view.View;

import pjob.net.R;

class JobsFavoritesNextPageClickListener implements View.OnClickListener {
	final Jobs_Favorites jobsFavorites;

	JobsFavoritesNextPageClickListener(Jobs_Favorites jobsFavorites) {
		this.jobsFavorites = jobsFavorites;
	}

	public void onClick(View view) {
		this.jobsFavorites.progressBar.setVisibility(View.VISIBLE);
		this.jobsFavorites.footerButton
				.setText(R.string.common_list_item_loading);
		this.jobsFavorites.pageIndex = 1 + this.jobsFavorites.pageIndex;
		this.jobsFavorites.footerButton.setClickable(false);
		this.jobsFavorites.loadData();
	}
}
