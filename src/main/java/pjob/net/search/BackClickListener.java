/*
 * Closes the SimilarJob screen when any view this listener is attached to is clicked.
 */
package pjob.net.search;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final SimilarJob activity;
	
	BackClickListener(SimilarJob activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	
	}
}
