/*
 * Closes LoginView's progress for any message, then records the login outcome in SearchPrefs.
 * Codes other than 1 and 2 only close the progress.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import pjob.net.R;
import pjob.net.search.SearchPrefs;

/**
 * Result of ResumeLoginTask: 1 logged in (keeps the "remember" choice), 2 failed.
 */
class SinaLoginHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		LoginView.dismissProgress();
		switch (msg.what) {
		case 1:
			// The box state is stored as the string "true" or "false", not as a boolean.
			new SearchPrefs(19, LoginView.rememberBox.isChecked() ? "true" : "false", LoginView.appContext);
			break;
		case 2:
			Toast.makeText(LoginView.appContext, LoginView.appContext.getResources().getString(R.string.login_network_err), Toast.LENGTH_SHORT).show();
			// Both keys are overwritten on failure, whatever the box shows.
			new SearchPrefs(13, "-1", LoginView.appContext);
			new SearchPrefs(19, "false", LoginView.appContext);
			break;
		}
	}
}
