/*
 * Closes the exit dialog first, then either submits the form or leaves the page.
 */
package pjob.net.newversion;

import android.view.View;

import pjob.net.R;
import pjob.net.search.SearchPrefs;

/**
 * The leave-without-saving dialog of the job-intention page: OK saves, cancel leaves unsaved.
 */
class DialogClickListener implements View.OnClickListener {
	final MyResumeOccupationEditPage page;

	DialogClickListener(MyResumeOccupationEditPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.exitDialog.dismiss();
		if (v.getId() == R.id.notice_ok_button) {
			page.submitForm();
		} else {
			// This is the same SearchPrefs write that OccupationClickListener does before it
			// leaves an unchanged page.
			new SearchPrefs(37, "0", page.activity);
			page.finish();
		}
	}
}
