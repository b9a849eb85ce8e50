/*
 * Handles clicks on the apply-records screen. Only the back button is acted on, closing the
 * records screen, and other views are ignored.
 */
package pjob.net.newversion;

import android.view.View;

import pjob.net.R;

/**
 * 申请记录按钮监听器
 */
class ApplyRecordsClickListener implements View.OnClickListener {
	final MyResumeCenterApplyRecords records;

	ApplyRecordsClickListener(MyResumeCenterApplyRecords records) {
		this.records = records;
	}

	@Override
	public void onClick(View v) {
		// 头部的返回按钮，返回上一页
		if (v.getId() == R.id.backButton) {
			records.finish();
		}
	}
}
