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
		if (v.getId() == R.id.headerBack) { // 返回按钮，如果数据没有改变不执行保存操作
			// A value of 0 from isUnchanged is taken as there being edits, so the exit dialog is
			// shown instead of closing at once.
			if (page.isUnchanged() == 0) {
				page.showExitDialog();
			}else { // 如果用户没有进行编辑，直接关闭简历，不保存任何状态
				new SearchPrefs(37, "0", page.context); // 去掉用户第一次登陆标志
				page.finish();
			}
		}
		
		if(v.getId() == R.id.headerNext) {
			// 点击保存按钮
			page.submit();
		}
		
		if (v.getId() == R.id.birthday_display) { // 出生日期
			page.pickBirthday();
		}
		
		if(v.getId() == R.id.domicile_display) { // 户籍所在地
			page.pickDomicile();
		}
		
		if(v.getId() == R.id.location_display) { // 现居地居住地
			page.pickLocation();
		}
		
		if(v.getId() == R.id.highest_degree_layout) { // 最高学历
			page.pickDegree();
		}
		
		// The next button and headerNext both submit the form.
		if(v.getId() == R.id.next_button) {
			page.submit();
		}
		
		if(v.getId() == R.id.marital_status_layout) { // 婚姻状况
			page.pickMaritalStatus();
		}
	}
}
