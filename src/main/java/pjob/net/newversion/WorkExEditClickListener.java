package pjob.net.newversion;

import android.view.View;

import pjob.net.search.SearchPrefs;

/**
 * Routes the edit page's buttons and pickers; back asks first only if fields changed.
 */
class WorkExEditClickListener implements View.OnClickListener {
	final MyResumeWorkExEditPage owner;
	WorkExEditClickListener(MyResumeWorkExEditPage ownerIn){
		owner=ownerIn;
	}
	@Override
	public void onClick(View v) {
		if( v.getId() == R.id.back_btn ){
			if(owner.isModified()){
				owner.showExitDialog();
			}else{
				new SearchPrefs(37,
						"0",owner);
				owner.finish();
			}
		}
		else if( v.getId() == R.id.complete_button ){ //点击保存按钮
			owner.saveWorkExp(owner.recordId);
		}
		else if( v.getId() == R.id.startTime ){ //开始日期
			// 1 picks the start date, 2 the end date.
			owner.showDateDialog(1);
		}
		else if( v.getId() == R.id.endTime ){ //结束日期
			owner.showDateDialog(2);
		}
		else if( v.getId() == R.id.companyType ){ //选择公司类型
			owner.openCompanyTypeSelector();
		}
		else if( v.getId() == R.id.companyCalling ){ //选择公司行业
			owner.openCallingPicker();
		}
		else if( v.getId() == R.id.positionType ){ //选择职位类型
			owner.openJobFunctionPicker();
		}
		else if( v.getId() == R.id.del_btn ){
			// The delete button calls the same save as complete.
			owner.saveWorkExp(owner.recordId);
		}
		
	}
}
