/*
 * Routes clicks from the date dialog's buttons to the activity: confirm, close, or toggle its
 * check box.
 */
package pjob.net.newversion;

import android.view.View;

import pjob.net.R;

class DatePickClickListener implements View.OnClickListener {
	final MyDatePickDialogActivity activity;

	DatePickClickListener(MyDatePickDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Views are matched by id, so a click on any other view does nothing.
		if (v.getId() == R.id.resume_new_date_confirm_btn) {
			activity.confirm();
		} else if (v.getId() == R.id.resume_new_date_cancle_btn) {
			activity.finish();
		}else if(v.getId() == R.id.resume_new_date_check_tv){
			activity.toggleCheckBox();
		}

	}
}
