/*
 * Fetches the resume's privacy settings on a worker thread and stores them on MyResumeActivity
 * before signalling its uiHandler. It posts the stored userID and resId with cookie credentials.
 * On success it sets privacyLevel from resumeStatus, searchAllowed from relationFlag and
 * blockKeyword from partComName, then sends 2. A "0" response, a reply of exactly {"user":null},
 * or a JSON error sends 3.
 */
package pjob.net.newversion;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

class ResumeStatusLoader extends Thread{
	
	final MyResumeActivity activity;
	
	ResumeStatusLoader(MyResumeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		String url = ApiUrls.resumeSecrecySettingUrl;
		// The preferences are read on this worker thread and stored on the activity, so the
		// activity sees sharedPref assigned only after run() has started.
		activity.sharedPref = activity.getSharedPreferences("search",
				Context.MODE_PRIVATE);
		// Missing IDs are sent as empty strings.
		String userId = activity.sharedPref.getString("userID", "");

		String resumeId = activity.sharedPref.getString("resId", "");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userID", userId));
		params.add(new BasicNameValuePair("resumeID", resumeId));
		String result = HttpUtils.postFormWithCookie(url, params, SearchPrefs.getCount(activity.activityContext),
				SearchPrefs.getPassword(activity.activityContext), activity.activityContext);
		System.out.println("+++++++++++++++++++简历设置   userID="+userId+"   resumeID="+resumeId);
		System.out.println("++++++++++++简历保密设置后台取出的数据="+result);
		if (result.equals("0")) {
			activity.uiHandler.sendEmptyMessage(3);
		}else if(result.equals("{\"user\":null}")){
			activity.uiHandler.sendEmptyMessage(3);
		}else {
			try {
				JSONObject json = new JSONObject(result);
				// Fields are set one by one before message 2; if relationFlag is missing,
				// privacyLevel keeps its new value and 3 is sent.
				activity.privacyLevel = json.getInt("resumeStatus");
				activity.searchAllowed = json.getInt("relationFlag");
				activity.blockKeyword = json.getString("partComName");
				activity.uiHandler.sendEmptyMessage(2);
			} catch (JSONException e) {
				e.printStackTrace();
				activity.uiHandler.sendEmptyMessage(3);
			}
		}
	}
}
