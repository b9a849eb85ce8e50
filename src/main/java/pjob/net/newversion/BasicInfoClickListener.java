package pjob.net.newversion;

import android.view.View;

import pjob.net.R;
import pjob.net.search.SearchPrefs;

/**
 * 监听器
 */
class BasicInfoClickListener implements View.OnClickListener {
	final MyResumeBasicInfoPage page;

	BasicInfoClickListener(MyResumeBasicInfoPage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backButton) { // 返回按钮，如果数据没有改变不执行保存操作
			// A value of 0 from checkUnchanged is taken as there being edits, so the exit dialog is
			// shown instead of closing at once.
			if (page.checkUnchanged() == 0) {
				page.showBackDialog();
			}else { // 如果用户没有进行编辑，直接关闭简历，不保存任何状态
				new SearchPrefs(37, "0", page.context); // 去掉用户第一次登陆标志
				page.finish();
			}
		}
		
		if(v.getId() == R.id.rightButton) {
			// 点击保存按钮
			page.submit();
		}
		
		if (v.getId() == R.id.resume_basicinfo_birthday) { // 出生日期
			page.pickBirthday();
		}
		
		if(v.getId() == R.id.resume_basicinfo_domicile) { // 户籍所在地
			page.pickDomicile();
		}
		
		if(v.getId() == R.id.resume_basicinfo_location) { // 现居地居住地
			page.pickLocation();
		}
		
		if(v.getId() == R.id.resume_basicinfo_degree) { // 最高学历
			page.pickDegree();
		}
		
		// The submit button and the title's right button both submit the form.
		if(v.getId() == R.id.resume_basicinfo_submit) {
			page.submit();
		}
		
		if(v.getId() == R.id.resume_basicinfo_marital) { // 婚姻状况
			page.pickMaritalStatus();
		}
	}
}
