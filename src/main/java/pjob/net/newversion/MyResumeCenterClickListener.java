/*
 * Routes each click on the resume-center screen to the matching MyResumeCenterView action by view
 * id. A single instance is shared by all the items bound in bindListeners, and ids with no case
 * are ignored. The settings button is handled here directly by starting SettingActivity through
 * the static activity.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.content.Intent;
import android.view.View;

import pjob.net.tab.SettingActivity;

class MyResumeCenterClickListener implements android.view.View.OnClickListener {
	final MyResumeCenterView owner;

	MyResumeCenterClickListener(final MyResumeCenterView mainView) {
		owner = mainView;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.setting_button:
			Intent intent = new Intent(MyResumeCenterView.activity, SettingActivity.class);
			MyResumeCenterView.activity.startActivity(intent);
			break;
		// The photo and its overlay button both open the same photo dialog.
		case R.id.head_photo:
		case R.id.head_photo_button:
			owner.openPhotoDialog();
			break;
		case R.id.resume:
			owner.openResumeRefresh();
			break;
		case R.id.interview:
			owner.openInterview();
			break;
		case R.id.who_see_me:
			owner.openWhoSeeMe();
			break;
		case R.id.application_record:
			owner.openApplicationRecord();
			break;
		case R.id.jobs_favorites:
			owner.openJobsFavorites();
			break;
		case R.id.resume_edit:
			owner.openResumeEdit();
			break;
		case R.id.resume_spread:
			owner.openResumeSpread();
			break;
		case R.id.send_out:
			owner.openSendOut();
			break;
		case R.id.password_tip:
			owner.showTipDialog();
			break;
		}
	}
}
