/*
 * Starts loading the next page of send records. It shows progress, relabels the load-more button,
 * advances the page by one and disables the button until the handler makes it clickable again.
 */
package pjob.net.newversion;

import android.view.View;
import android.widget.ProgressBar;

import pjob.net.R;

/**
 * 加载更多的监听器
 */
class ApplySendRecordsLoadMoreClickListener implements View.OnClickListener {
	final MyResumeCenterApplySendRecords records;

	ApplySendRecordsLoadMoreClickListener(MyResumeCenterApplySendRecords records) {
		this.records = records;
	}

	@Override
	public void onClick(View v) {
		records.progressBar.setVisibility(ProgressBar.VISIBLE);
		records.loadMoreButton.setText(R.string.nowloading);
		// records.page is the value ApplySendRecordsLoader sends as skipToPage, so it is raised
		// before loadRecords runs.
		records.page += 1;
		records.loadMoreButton.setClickable(false);
		records.loadRecords();
	}
}
