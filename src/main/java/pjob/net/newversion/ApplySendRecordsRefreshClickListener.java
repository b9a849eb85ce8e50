/*
 * Reloads the send-records list from the first page. It clears the shown data, shows progress with
 * a reloading label, resets page to 1 and disables load-more before calling loadRecords.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.view.View;
import android.widget.ProgressBar;

/**
 * 刷新按钮监听器
 */
class ApplySendRecordsRefreshClickListener implements View.OnClickListener {
	final MyResumeCenterApplySendRecords records;

	ApplySendRecordsRefreshClickListener(MyResumeCenterApplySendRecords records) {
		this.records = records;
	}

	@Override
	public void onClick(View v) {
		records.dataList.clear();
		records.adapter.notifyDataSetChanged();
		records.progressBar.setVisibility(ProgressBar.VISIBLE);
		records.loadMoreButton.setText(R.string.list_reloading);
		records.page = 1;
		records.loadMoreButton.setClickable(false);
		records.loadRecords();
	}
}
