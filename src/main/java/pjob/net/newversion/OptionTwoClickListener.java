/*
 * Checks the after-date radio and clears the other two, keeping exactly one start-date option
 * selected.
 */
package pjob.net.newversion;

import android.view.View;

/**
 * The start-date option "某日后到岗" is the one chosen.
 */
class OptionTwoClickListener implements View.OnClickListener {
	final MyResumeOccuDaoGangTime activity;

	OptionTwoClickListener(MyResumeOccuDaoGangTime activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.afterRadio.setChecked(true);
		activity.instantRadio.setChecked(false);
		activity.withinRadio.setChecked(false);
	}
}
