/*
 * Fetches the signed-in user's resume on a worker thread and reports the outcome to
 * MyResumeActivity's uiHandler. It reads the user id from the "search" preferences and posts it
 * with the stored account and password. On success it stores the parsed "perInfo" object in the
 * static MyResumeActivity.resumeJson, sets the app mode and sends message 4. A reply of "0", a
 * null perInfo or a parse error sends message 5. ResumeHandler reads resumeJson when it handles 4,
 * so the field has to be set before that message goes out.
 */
package pjob.net.newversion;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;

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
 * 获取简历数据的线程
 *
 */
class LoadResumeThread2 extends Thread {
	final MyResumeActivity activity;

    LoadResumeThread2(MyResumeActivity activity){
        this.activity = activity;
    }

	@Override
	public void run() {

		SharedPreferences prefs = activity.activityContext.getSharedPreferences("search",
				Context.MODE_PRIVATE);
		// If no user id was saved, an empty string is posted as the id.
		String userId = prefs.getString("userID", "");
		String url = ApiUrls.getInfoResumeUrl;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("perParam.myUserID", userId));
		String result = HttpUtils.postFormWithCookie(url, params,
				SearchPrefs.getCount(activity.activityContext), SearchPrefs.getPassword(activity.activityContext),
                activity.activityContext);
		// A reply of "0" and a reply whose perInfo is exactly null are both reported as a failed
		// load with what = 5.
		if (result.equals("0")) {
            activity.uiHandler.sendEmptyMessage(5);
		} else if (result.equals("{\"perInfo\":null}")) {
			Message msg = activity.uiHandler.obtainMessage(5);
            activity.uiHandler.sendMessage(msg);
		} else {
			try {
				JSONObject json;
				JSONObject reply = new JSONObject(result);
				json = (JSONObject) reply.get("perInfo");
                MyResumeActivity.resumeJson = json;
				Log.i("MyResumeActivity===>", MyResumeActivity.resumeJson.toString());
                // resumeIntegrity arrives as a string and is parsed to an int for the app mode
                // before message 4 is sent, so the handler already sees the new mode.
                activity.app
						.setMode(Integer.valueOf(MyResumeActivity.resumeJson.getString(
								"resumeIntegrity")));
				Message msg = activity.uiHandler.obtainMessage(4);
                activity.uiHandler.sendMessage(msg);
			} catch (JSONException e) {
				// Any JSON error, such as a missing perInfo or resumeIntegrity key, is reported
				// the same way as a failed request.
				Message msg = activity.uiHandler.obtainMessage(5);
                activity.uiHandler.sendMessage(msg);
				e.printStackTrace();
			}
		}
	}
}
