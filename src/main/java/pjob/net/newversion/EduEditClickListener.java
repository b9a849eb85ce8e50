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
		if (v.getId() == R.id.btnMyResumeTitleBack) {
			if (page.isUnchanged() == 0) {
				page.showExitDialog();
			} else {
				@SuppressWarnings("unused")
				SearchPrefs notSave = new SearchPrefs(37, "0", page.context);
				page.finish();
			}
		} else if (v.getId() == R.id.btnMyResumeTitleRight) {
			page.saveEducation();
		} else if (v.getId() == R.id.btn_beginTime_resume_edu_edit) {
			MyResumeEduEditPage.openDatePicker(page, 1000);
		} else if (v.getId() == R.id.btn_endtTime_resume_edu_edit) {
			MyResumeEduEditPage.openDatePicker(page, 1001);
		} else if (v.getId() == R.id.et_education_resume_edu_edit) {
			new DropdownPicker(page.context, page.degreeText, page.degreeNames,
					page.degreeIds).show(page.degreeText, R.layout.spiner,
					"学历");
		}
	}
}
