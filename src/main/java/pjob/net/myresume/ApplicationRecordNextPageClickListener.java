/*
 * Asks for the next page of application records by showing the spinner and loading text, adding
 * one to pageIndex and disabling the footer button. pageIndex must change before loadRecords,
 * because the load thread reads it for skipToPage.
 */
package pjob.net.myresume;

import android.view.View;

import pjob.net.R;

class ApplicationRecordNextPageClickListener implements View.OnClickListener {
	final Application_record applicationRecord;

	ApplicationRecordNextPageClickListener(Application_record applicationRecord) {
		this.applicationRecord = applicationRecord;
	}

	public void onClick(View view) {
		this.applicationRecord.progressBar.setVisibility(View.VISIBLE);
		this.applicationRecord.footerButton
				.setText(R.string.common_list_item_loading);
		this.applicationRecord.pageIndex
				= 1 + this.applicationRecord.pageIndex;
		this.applicationRecord.footerButton.setClickable(false);
		this.applicationRecord.loadRecords();
	}
}
