package pjob.net.myresume;

import android.view.View;

/**
 * Finishes the Jobs_Favorites activity whenever the view this listener is attached to is clicked.
 */
class JobsFavoritesBackClickListener implements View.OnClickListener {
	final Jobs_Favorites jobsFavorites;

	JobsFavoritesBackClickListener(Jobs_Favorites jobsFavorites) {
		this.jobsFavorites = jobsFavorites;
	}

	public void onClick(View view) {
		this.jobsFavorites.finish();
	}
}
