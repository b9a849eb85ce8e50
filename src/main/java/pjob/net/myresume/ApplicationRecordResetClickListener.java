package pjob.net.myresume;

import pjob.net.R;
import android.view.View;

/**
 * Reload control for the application record list: clears items and starts again from page 1.
 */
class ApplicationRecordResetClickListener implements View.OnClickListener {
	final Application_record applicationRecord;

	ApplicationRecordResetClickListener(Application_record applicationRecord) {
		this.applicationRecord = applicationRecord;
	}

	public void onClick(View view) {
		// The footer spinner shows while a load runs; a tap then would start a second load thread.
		if (this.applicationRecord.progressBar.getVisibility() == View.VISIBLE)
			return;
		// The list is cleared first so the first page does not append to stale rows.
		this.applicationRecord.items.clear();
		this.applicationRecord.adapter.notifyDataSetChanged();
		this.applicationRecord.progressBar.setVisibility(View.VISIBLE);
		this.applicationRecord.footerButton
				.setText(R.string.list_reloading);
		this.applicationRecord.pageIndex = 1;
		// Disabled until the handler re-enables it, so a double tap cannot start a second load.
		this.applicationRecord.footerButton.setClickable(false);
		this.applicationRecord.loadRecords();
	}
}
