/*
 * Runs the account login off the UI thread by posting the phone and password. Only when the
 * answer's user.result is 0 does it write the returned fields into SearchPrefs. It then reports 1
 * or 2 to LoginView's shared handler and, on success, also sends message 3 to
 * MyResumeCenterFragment's handler.
 */
package pjob.net.newversion;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

/**
 * Logs in with account and password; on success stores the user's ids and contact data and tells
 * the resume centre (message 3) to load the user's information.
 */
class ResumeLoginTask implements Runnable {
	final LoginView view;
	private final String phone;
	private final String passwd;

	ResumeLoginTask(LoginView view, String phone, String passwd) {
		this.view = view;
		this.phone = phone;
		this.passwd = passwd;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("param.userName", phone));
		params.add(new BasicNameValuePair("param.password", passwd));
		String result = HttpUtils.postFormWithCookie(ApiUrls.userLoginUrl, params, phone, passwd, LoginView.appContext);
		// Every path that does not reach the end of the success block keeps 2. That includes an
		// answer of "0", a missing user object and any JSONException.
		int what = 2;
		if (!result.equals("0")) {
			try {
				JSONObject json = new JSONObject(result);
				JSONObject user = json.optJSONObject("user");
				if (user != null && user.getInt("result") == 0) {
					// perInfo is read before any preference is written, so a missing perInfo
					// writes nothing. A field missing further down can still leave the earlier
					// keys stored.
					JSONObject perInfo = json.getJSONObject("perInfo");
					new SearchPrefs(7, phone, LoginView.appContext);
					new SearchPrefs(8, passwd, LoginView.appContext);
					new SearchPrefs(11, user.getString("userID"), LoginView.appContext);
					new SearchPrefs(12, user.getString("email"), LoginView.appContext);
					// Only reached when result is 0, so this key holds "0" after a successful
					// login.
					new SearchPrefs(13, user.getString("result"), LoginView.appContext);
					new SearchPrefs(14, user.getString("resID"), LoginView.appContext);
					new SearchPrefs(27, perInfo.getString("mobileNum"), LoginView.appContext);
					new SearchPrefs(28, perInfo.getString("relationPhone"), LoginView.appContext);
					new SearchPrefs(29, perInfo.getString("imNum"), LoginView.appContext);
					// jobFunction1 is read as an int, so a non-numeric value throws and the login
					// counts as failed.
					new SearchPrefs(30, String.valueOf(perInfo.getInt("jobFunction1")), LoginView.appContext);
					new SearchPrefs(33, "2", LoginView.appContext);
					what = 1;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The login screen is told first; the resume centre hears of the login only on success.
		LoginView.sharedHandler.sendMessage(LoginView.sharedHandler.obtainMessage(what));
		if (what == 1) {
			Message msg = new Message();
			msg.what = 3;
			MyResumeCenterFragment.handler.sendMessage(msg);
		}
	}
}
