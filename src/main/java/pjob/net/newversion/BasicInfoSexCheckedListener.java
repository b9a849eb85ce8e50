package pjob.net.newversion;

import android.widget.RadioGroup;

import pjob.net.R;

/**
 * 俩个单选选择
 */
class BasicInfoSexCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final MyResumeBasicInfoPage page;
	
	BasicInfoSexCheckedListener(MyResumeBasicInfoPage page){
		this.page = page;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than the female button, including the -1 sent when a check is cleared, maps to
		// sex 1.
		switch(checkedId){
		case R.id.resume_basicinfo_female:
			page.selectedSex = 2;
			break;
		default: page.selectedSex = 1;
		}
		System.out.println("MyResumeBasicInfo:sex=" + page.selectedSex);
	}

}
