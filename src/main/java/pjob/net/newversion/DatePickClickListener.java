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
		// Buttons are told apart by view id; any other id does nothing.
		if (v.getId() == R.id.ok) {
			activity.confirm();
		} else if (v.getId() == R.id.cancel) {
			activity.finish();
		}else if(v.getId() == R.id.clear){
			activity.clear();
		}

	}
}
