/*
 * Copies the selected spinner entry's text, through toString, onto the activity's withinRadio.
 */
package pjob.net.newversion;

import android.view.View;
import android.widget.AdapterView;

/**
 * The chosen "within N months" entry is shown on its option.
 */
class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	final MyResumeOccuDaoGangTime activity;

	SpinnerSelectListener(MyResumeOccuDaoGangTime activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.withinRadio.setText(parent.getItemAtPosition(position).toString());
	}

	/**
	 * Clearing the selection leaves the last chosen text on the option.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
