/*
 * Each date change in the picker rewrites the after-date option's label with the activity's
 * formatting of the picker's current date.
 */
package pjob.net.newversion;

import android.widget.DatePicker;

/**
 * A picked date is shown beside the "after date" option.
 */
class DatePickedListener implements DatePicker.OnDateChangedListener {
	final MyResumeOccuDaoGangTime activity;

	DatePickedListener(MyResumeOccuDaoGangTime activity) {
		this.activity = activity;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.afterRadio.setText(activity.formatDate(view));
	}
}
