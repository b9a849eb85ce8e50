/*
 * Closes the send-records screen on any click, without checking which view was clicked.
 */
package pjob.net.newversion;

import android.view.View;

/**
 * 完成按钮监听器
 */
class ApplySendRecordsFinishClickListener implements View.OnClickListener {
	final MyResumeCenterApplySendRecords records;

	ApplySendRecordsFinishClickListener(MyResumeCenterApplySendRecords records) {
		this.records = records;
	}

	@Override
	public void onClick(View v) {
		records.finish();
	}
}
