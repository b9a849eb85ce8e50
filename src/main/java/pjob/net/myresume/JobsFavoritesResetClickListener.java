package pjob.net.myresume;

import pjob.net.R;
import android.view.View;

/**
 * Reload control for favourites, restarting at page 1.
 */
class JobsFavoritesResetClickListener implements View.OnClickListener {
	final Jobs_Favorites jobsFavorites;

	JobsFavoritesResetClickListener(Jobs_Favorites jobsFavorites) {
		this.jobsFavorites = jobsFavorites;
	}

	public void onClick(View view) {
		// The footer spinner shows while a load runs; a tap then would start a second load thread.
		if (this.jobsFavorites.progressBar.getVisibility() == View.VISIBLE)
			return;
		// Only items is cleared; favorites keeps earlier pages, and the load thread appends to it.
		this.jobsFavorites.items.clear();
		this.jobsFavorites.adapter.notifyDataSetChanged();
		this.jobsFavorites.progressBar.setVisibility(View.VISIBLE);
		this.jobsFavorites.footerButton
				.setText(R.string.list_reloading);
		this.jobsFavorites.pageIndex = 1;
		// The footer stays disabled until the handler re-enables it, which prevents overlapping
		// loads.
		this.jobsFavorites.footerButton.setClickable(false);
		this.jobsFavorites.loadData();
	}
}
