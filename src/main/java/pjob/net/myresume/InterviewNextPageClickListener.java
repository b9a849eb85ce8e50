/*
 * Loads the next interview page by showing the spinner and loading text, adding one to pageIndex
 * and disabling the footer until InterviewHandler re-enables it on code 2, then calling loadData.
 */
package pjob.net.myresume;

import android.view.View;

import pjob.net.R;

class InterviewNextPageClickListener implements View.OnClickListener {
	final Interview interview;

	InterviewNextPageClickListener(Interview interview) {
		this.interview = interview;
	}

	public void onClick(View view) {
		this.interview.progressBar.setVisibility(View.VISIBLE);
		this.interview.footerButton.setText(R.string.common_list_item_loading);
		this.interview.pageIndex = 1 + this.interview.pageIndex;
		this.interview.footerButton.setClickable(false);
		this.interview.loadData();
	}
}
