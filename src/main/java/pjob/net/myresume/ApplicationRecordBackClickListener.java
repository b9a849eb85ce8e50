/*
 * Finishes the Application_record activity whenever the view this listener is attached to is
 * clicked.
 */
package pjob.net.myresume;

import android.view.View;

class ApplicationRecordBackClickListener implements View.OnClickListener {
	final Application_record applicationRecord;

	ApplicationRecordBackClickListener(Application_record applicationRecord) {
		this.applicationRecord = applicationRecord;
	}

	public void onClick(View view) {
		this.applicationRecord.finish();
	}
}
