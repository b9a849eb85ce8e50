/*
 * Routes clicks by view id. The login button and the third-party icons call back into LoginView,
 * while register and forgot password start their pages from LoginView.appContext.
 */
package pjob.net.newversion;

import android.content.Intent;
import android.view.View;

import pjob.net.R;

/**
 * Clicks of the login header: log in, register, forgot password, and the QQ / Weibo / WeChat logins.
 */
class SettingsClickListener implements View.OnClickListener {
	final LoginView view;

	SettingsClickListener(LoginView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnLoginTitleRight:
			view.login();
			break;
		case R.id.btnMyResumeTitleLeft:
			LoginView.appContext.startActivity(new Intent(LoginView.appContext, MyResumeCenterRegisterPage.class));
			break;
		case R.id.tvForgetLoginPwd:
			LoginView.appContext.startActivity(new Intent(LoginView.appContext, MyResumeCenterFindPswPage.class));
			break;
		case R.id.iv_login_by_qq:
			view.startQqLogin();
			break;
		case R.id.iv_login_by_sina:
		// Both icons lead to the same Sina login.
		case R.id.iv_login_by_netease:
			view.startSinaLogin();
			break;
		case R.id.iv_third_party_login:
			// A static call that does not go through this listener's view.
			LoginView.getAccessTokenFromWX();
			break;
		}
	}
}
