/*
 * Dispatches every tap on the work-experience edit page by view id. The header back button closes
 * the page, or asks first when there are edits. The other ids lead to save, the start and end date
 * pickers, the company type, industry and job function pickers, and delete. Delete makes no
 * request itself.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import pjob.net.search.SearchPrefs;

class WorkExEditClickListener implements View.OnClickListener {
	final MyResumeWorkExEditPage owner;
	WorkExEditClickListener(MyResumeWorkExEditPage ownerIn){
		owner=ownerIn;
	}
	@Override
	public void onClick(View v) {
		if( v.getId() == R.id.header_left_btn ){
			// Unsaved edits get the exit dialog, whose exit button does the same SearchPrefs write
			// and close as the branch below.
			if(owner.isModified()){
				owner.showExitDialog();
			}else{
				new SearchPrefs(37,
						"0",owner);
				owner.finish();
			}
		}
		else if( v.getId() == R.id.header_right_btn ){ //点击保存按钮
			// The page's own recordId is passed on, so the same button serves a new entry and an
			// existing one.
			owner.save(owner.recordId);
		}
		else if( v.getId() == R.id.peoplestar_workex_beginTime ){ //开始日期
			// The argument tells the picker which field to fill: 1 for the start date, 2 for the
			// end date.
			owner.showDatePicker(1);
		}
		else if( v.getId() == R.id.peoplestar_workex_endTime ){ //结束日期
			owner.showDatePicker(2);
		}
		else if( v.getId() == R.id.peoplestar_workex_compent_type ){ //选择公司类型
			owner.openCompanyTypeSelector();
		}
		else if( v.getId() == R.id.peoplestar_workex_calling ){ //选择公司行业
			owner.openCallingPicker();
		}
		else if( v.getId() == R.id.peoplestar_workex_position ){ //选择职位类型
			owner.openJobFunctionPicker();
		}
		else if( v.getId() == R.id.btn_workex_delete ){
			// The delete button hands the record's id back to the list, which deletes it.
			owner.setResult(Activity.RESULT_OK, new Intent().putExtra("id", owner.recordId));
			owner.finish();
		}
		
	}
}
