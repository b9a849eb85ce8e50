/*
 * Receives DatePicker date changes for the date dialog activity. onDateChanged takes no action, so
 * the chosen date is read elsewhere.
 */
package pjob.net.newversion;

import android.widget.DatePicker;

class DatePickDateChangedListener implements DatePicker.OnDateChangedListener{
	
	final MyDatePickDialogActivity activity;
	DatePickDateChangedListener(MyDatePickDialogActivity _activity) {
		this.activity=_activity;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
	}
	
}
