/*
 * Routes clicks on the education edit page: back either asks for confirmation or leaves, the
 * manage button saves, the date fields open a picker with request codes 1000 and 1001, and the
 * degree field opens a dropdown built from the page's degree names and ids.
 */
package pjob.net.newversion;

import android.view.View;

import pjob.net.R;
import pjob.net.search.SearchPrefs;
import pjob.net.util.DropdownPicker;

class EduEditClickListener implements View.OnClickListener {
	final MyResumeEduEditPage page;

	EduEditClickListener(MyResumeEduEditPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			// When isUnchanged returns 0 the exit dialog is shown; any other value leaves at once
			// after writing "0" through SearchPrefs.
			if (page.isUnchanged() == 0) {
				page.showExitDialog();
			} else {
				new SearchPrefs(37, "0", page.context);
				page.finish();
			}
		} else if (v.getId() == R.id.resume_center_manage) {
			page.saveEducation();
		} else if (v.getId() == R.id.beginDate_text) {
			page.openDatePicker(1000);
		} else if (v.getId() == R.id.endDate_text) {
			page.openDatePicker(1001);
		} else if (v.getId() == R.id.degreeName_text) {
			new DropdownPicker(page.context, page.degreeText, page.degreeNames,
					page.degreeIds).show(page.degreeText, R.layout.spiner,
					"学历");
		}
	}
}
