/*
 * Posts the Weibo uid and type to the validate endpoint off the UI thread and maps the answer to a
 * code for view.loginHandler. For a bound account, it first stores the returned user id and state
 * in SearchPrefs.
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
 * Asks whether the Sina Weibo account is bound to a user: 1 network failure, 2 bound (logged in),
 * 3 not bound, 4 unreadable answer.
 */
class WeiboBindThread extends Thread {
	final LoginView view;

	WeiboBindThread(LoginView view) {
		this.view = view;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("WeiboId", view.weiboUid));
		params.add(new BasicNameValuePair("WeiboType", "sina"));
		String result = HttpUtils.postForm(ApiUrls.weiboValidateUrl, params, LoginView.appContext);
		Message msg = new Message();
		// An answer of "0" is taken as a network failure and is never parsed.
		if (result.equals("0")) {
			msg.what = 1;
		} else {
			try {
				JSONObject json = new JSONObject(result);
				// message is checked first, so userId is read only when message is "1". For
				// example, {"message":"1","userId":57} gives 2, while {"message":"1","userId":0}
				// or {"message":"0"} gives 3. A missing message, or a missing userId after "1",
				// gives 4.
				if (json.getString("message").equals("1") && json.getInt("userId") > 0) {
					msg.what = 2;
					new SearchPrefs(13, "0", LoginView.appContext);
					new SearchPrefs(11, json.getInt("userId") + "", LoginView.appContext);
					new SearchPrefs(33, "0", LoginView.appContext);
				} else {
					msg.what = 3;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				msg.what = 4;
			}
		}
		// Every outcome, failure included, sends exactly one message.
		view.loginHandler.sendMessage(msg);
	}
}
