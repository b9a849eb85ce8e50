package pjob.net.myresume;

import pjob.net.R;
import android.view.View;

/**
 * Reload control for the interview list: clears both lists and starts again from page 1.
 */
class InterviewResetClickListener implements View.OnClickListener {
	final Interview interview;

	InterviewResetClickListener(Interview interview) {
		this.interview = interview;
	}

	public void onClick(View view) {
		// The footer spinner shows while a load runs; a tap then would start a second load thread.
		if (this.interview.progressBar.getVisibility() == View.VISIBLE)
			return;
		this.interview.items.clear();
		// searchResults is cleared too, so no rows from an earlier query remain.
		this.interview.searchResults.clear();
		this.interview.adapter.notifyDataSetChanged();
		this.interview.progressBar.setVisibility(View.VISIBLE);
		this.interview.footerButton.setText(R.string.list_reloading);
		this.interview.pageIndex = 1;
		this.interview.footerButton.setClickable(false);
		this.interview.loadData();
	}
}
