/*
 * Background thread that posts the saved user id and the new password to the given URL. It reports
 * the outcome to the dialog's handler as what 0 for success and 1 for failure.
 */
package pjob.net.dialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;
import pjob.net.util.NetLogger;

class PasswordChangeThread extends Thread {
	final ChangePasswordDialog owner;

	private final String contextUrl;

	PasswordChangeThread(ChangePasswordDialog dialog,
			String url) {
		super();
		owner = dialog;
		contextUrl = url;
	}

	public void run() {
		List nameValuePairs = new ArrayList();
		String userId = SearchPrefs.getUserId(null);
		nameValuePairs.add(new BasicNameValuePair("userId", userId));
		nameValuePairs.add(new BasicNameValuePair("pword", owner.firstPasswordInput
				.getText().toString()));

		// Also passes SearchPrefs.getCount, the saved password and the activity to
		// postFormWithCookie.
		String resp = HttpUtils.postFormWithCookie(contextUrl,
				nameValuePairs, SearchPrefs.getCount(owner.activity),
				SearchPrefs.getPassword(null), owner.activity);
		NetLogger.logInfo("+++++++++++++++++++++++更改密码返回值=" + resp);
		// any answer other than "0" means success
		if (!resp.equals("0")) {
			// response is written before the message is sent, so it is already set when the
			// handler runs.
			owner.response = resp;
			owner.handler.sendEmptyMessage(0);
		} else {
			NetLogger.logInfo("+++++++++++++++++更改密码失败");
			owner.handler.sendEmptyMessage(1);
		}
	}

}
