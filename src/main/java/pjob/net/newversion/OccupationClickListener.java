/*
 * Routes each click on the job-intention edit page by view id. Leaving checks page.isUnchanged to
 * decide whether the exit dialog is needed, and saving calls submitForm. The two pickers write
 * into their target views. The salary and start-date screens are opened for a result that the page
 * receives by request code.
 */
package pjob.net.newversion;

import android.content.Intent;
import android.view.View;

import pjob.net.R;
import pjob.net.search.SearchPrefs;
import pjob.net.util.JobCategoryPicker;

/**
 * Clicks of the job-intention page: back, save, the job function and location pickers, and the
 * salary (request 53) and start-date (request 52) screens.
 */
class OccupationClickListener implements View.OnClickListener {
	final MyResumeOccupationEditPage page;

	OccupationClickListener(MyResumeOccupationEditPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back arrow and the cancel button share the same leave logic through fall-through.
		case R.id.back_edit_button:
		case R.id.cancel_edit_btn:
			if (page.isUnchanged()) {
				new SearchPrefs(37, "0", page.activity);
				page.finish();
			} else {
				page.showExitDialog();
			}
			break;
		case R.id.register_text_button:
			page.submitForm();
			break;
		case R.id.occupation_job_position_layout:
			JobCategoryPicker jobPicker = new JobCategoryPicker(page, 2, true);
			// Only the job picker gets this search keyword; the location picker is built the same
			// way without one.
			jobPicker.setSearchKeyword("pjob");
			jobPicker.setTargetView(page.positionView);
			jobPicker.showPopup(page.positionView, R.layout.job_category_picker);
			break;
		case R.id.occupation_job_location_layout:
			JobCategoryPicker locationPicker = new JobCategoryPicker(page, 2, true);
			locationPicker.setTargetView(page.locationView);
			locationPicker.showPopup(page.locationView, R.layout.job_category_picker);
			break;
		case R.id.occupation_job_salary_layout:
			Intent salary = new Intent(page, MyResumeOccuSalary.class);
			// The current salary and negotiable flag are passed along so the salary screen opens
			// on the present choice.
			salary.putExtra("salary", page.salaryValue);
			salary.putExtra("flag", page.negotiableFlag);
			page.startActivityForResult(salary, 53);
			break;
		case R.id.occupation_job_entry_layout:
			Intent start = new Intent(page, MyResumeOccuDaoGangTime.class);
			// The start-date text now shown is passed as worktime for the date screen to start
			// from.
			start.putExtra("worktime", page.startView.getText().toString());
			page.startActivityForResult(start, 52);
			break;
		}
	}
}
