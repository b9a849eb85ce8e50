/*
 * Sets the three start-date radios by hand, checking the instant option and unchecking the other
 * two, so exactly one stays checked.
 */
package pjob.net.newversion;

import android.view.View;

/**
 * The start-date option "随时到岗" is the one chosen.
 */
class OptionOneClickListener implements View.OnClickListener {
	final MyResumeOccuDaoGangTime activity;

	OptionOneClickListener(MyResumeOccuDaoGangTime activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.instantRadio.setChecked(true);
		activity.afterRadio.setChecked(false);
		activity.withinRadio.setChecked(false);
	}
}
