/*
 * Routes clicks from the apply-management screen to the MyResumeApplyManager it was built with.
 * The back action closes that screen, and each of five rows opens its own screen through one
 * manager method.
 */
package pjob.net.newversion;

import android.view.View;

import pjob.net.R;

/**
 * 发为邮件管理的按钮监听器
 */
class ApplyManagerClickListener implements View.OnClickListener {

	final MyResumeApplyManager manager;

	ApplyManagerClickListener(MyResumeApplyManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(View v) {
		// 头部返回按钮
		if(v.getId() == R.id.left_action){
			// 关闭当前Activity，返回上一页
			manager.finish();
		}

		// These checks are separate ifs, not else-ifs, but a view has one id, so at most one
		// branch runs per click.
		if(v.getId() == R.id.lay_interview){
			// 打开 "面试邀请" Activity
			manager.openInterview();
		}

		if(v.getId() == R.id.lay_who_see){
			// 打开"谁看的我的简历"Activity
			manager.openWhoSeeMe();
		}

		if(v.getId() == R.id.lay_app_record){
			// 打开"申请记录" Activity
			manager.openApplicationRecord();
		}

		if(v.getId() == R.id.lay_fav){
			// 打开"感兴趣的职位" Activity
			manager.openFavorites();
		}

		if (v.getId() == R.id.lay_inbox) {
			// 打开"发为邮件记录" Activity
			manager.openSendRecords();
		}

	}
}
