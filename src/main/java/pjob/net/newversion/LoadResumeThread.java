/*
 * Fetches the current user's resume on a background thread. It caches the perInfo object both on
 * the activity and in the static MyResumeActivity.resumeJson, and passes its resumeIntegrity to
 * the app's setMode. It sends 51 on success. It sends 50 on network failure, on a reply of exactly
 * {"perInfo":null}, or on a JSON error. ResumeMessageHandler calls refresh on 51 and shows a
 * load-error toast on 50.
 */
package pjob.net.newversion;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

/** 获取简历详情。 */
class LoadResumeThread extends Thread {
	private final MyResumeWorkExMain activity;
	
	LoadResumeThread(MyResumeWorkExMain activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Toast.makeText on a thread other than the UI thread needs a prepared Looper, which the
		// failure branch below relies on.
		Looper.prepare();
		SharedPreferences preferences = activity.context.getSharedPreferences(
				"search", Context.MODE_PRIVATE);
		// Empty when no id is stored; the request is still sent with it.
		String userID = preferences.getString("userID", "");
		String url = ApiUrls.getInfoResumeUrl;
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		paramsList
				.add(new BasicNameValuePair("perParam.myUserID", userID + ""));
		String data = HttpUtils.postFormWithCookie(url, paramsList,
				SearchPrefs.getCount(activity.context),
				SearchPrefs.getPassword(activity.context), activity.context);
		// "0" is HttpUtils' network failure result; this path shows a toast and sends message 50
		// so the handler closes the loading dialog.
		if (data.equals("0")) {
			Toast toast = Toast.makeText(
					activity.context,
					activity.context.getResources().getString(
							R.string.net_exception), 1000);
			toast.show();
			Message msg = activity.handler
					.obtainMessage(50);
			activity.handler.sendMessage(msg);
		} else {
			// Compared as raw text without parsing, so only this exact reply takes the no-data
			// path.
			if (data.equals("{\"perInfo\":null}")) {
				Message msg = activity.handler
						.obtainMessage(50);
				activity.handler.sendMessage(msg);
			} else {
				JSONObject json;
				try {
					json = new JSONObject(data);
					// Both caches are assigned before resumeIntegrity is read, so a missing
					// resumeIntegrity still leaves the new data cached while 50 is sent.
					activity.resumeData = (JSONObject) json.get("perInfo");
					MyResumeActivity.resumeJson = activity.resumeData;
					// resumeIntegrity arrives as a string and is converted, e.g. "80" sets mode
					// 80.
					int integrity = Integer.valueOf(activity.resumeData
							.getString("resumeIntegrity"));
					activity.app.setMode(integrity);
					Message msg = activity.handler
							.obtainMessage(51);
					activity.handler.sendMessage(msg);
				} catch (JSONException e) {
					Message msg = activity.handler
							.obtainMessage(50);
					activity.handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}
		// Entered on every path, so the failure branch's toast also has a running loop.
		Looper.loop();
	}
}
