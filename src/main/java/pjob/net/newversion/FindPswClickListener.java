/*
 * Handles the forgot-password screen's buttons. The back button closes the screen, the
 * bt_dismissProgress button runs validateAndFind, and other ids do nothing.
 */
package pjob.net.newversion;

import android.view.View;

import pjob.net.R;

/**
 * 忘记密码页面的点击监听器
 */
class FindPswClickListener implements View.OnClickListener {
	final MyResumeCenterFindPswPage page;

	FindPswClickListener(MyResumeCenterFindPswPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_back) {
			page.finish();
		}

		if (v.getId() == R.id.bt_dismissProgress) {
			page.validateAndFind();
		}
	}
}
