/*
 * Routes the ApplyToLoginActivity buttons: the secondary button closes the screen, register closes
 * it and then opens registration, and login starts a login attempt.
 */
package pjob.net.search;

import android.view.View;

import pjob.net.R;

class ApplyToLoginClickListener implements View.OnClickListener {

	final ApplyToLoginActivity activity;
	
	ApplyToLoginClickListener(ApplyToLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.secondaryButton:
			activity.finish();
			break;
		case R.id.resgistButton:
			activity.finish();
			activity.openRegisterPage();
			break;
		case R.id.loginButton:
			activity.attemptLogin();
			break;
		default:
			break;
		}
	}
}
