/*
 * Checks the within-months radio and clears the other two by hand, so the three radios behave as a
 * single group.
 */
package pjob.net.newversion;

import android.view.View;

/**
 * The start-date option "几个月内到岗" is the one chosen.
 */
class OptionThreeClickListener implements View.OnClickListener {
	final MyResumeOccuDaoGangTime activity;

	OptionThreeClickListener(MyResumeOccuDaoGangTime activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.withinRadio.setChecked(true);
		activity.instantRadio.setChecked(false);
		activity.afterRadio.setChecked(false);
	}
}
