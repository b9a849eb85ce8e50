package pjob.net.myresume;

import android.view.View;

/**
 * Back button; finishes the application record activity.
 */
class ApplicationRecordBackClickListener implements View.OnClickListener {
	final Application_record applicationRecord;

	ApplicationRecordBackClickListener(Application_record paramApplication_record) {
		this.applicationRecord = paramApplication_record;
	}

	public void onClick(View paramView) {
		this.applicationRecord.finish();
	}
}
