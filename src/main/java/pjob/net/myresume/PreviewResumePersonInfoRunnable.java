/*
 * Fetches the stored user's personal resume info with a form POST, keeps the perInfo object in the
 * activity's resume field, and posts a code to the activity's handler. The codes are 0 for a "0"
 * response, 1 when perInfo was stored, 2 for a literal null perInfo, and 3 when parsing fails.
 */
package pjob.net.myresume;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;
import pjob.net.util.NetLogger;

class PreviewResumePersonInfoRunnable implements Runnable {

	final PreviewResumeActivity previewResumeActivity;

	PreviewResumePersonInfoRunnable(PreviewResumeActivity previewResumeActivity) {
		this.previewResumeActivity = previewResumeActivity;
	}

	@Override
	public void run() {
		Message msg = new Message();

		SharedPreferences share = previewResumeActivity.context
				.getSharedPreferences("search", Context.MODE_PRIVATE);
		String userID = share.getString("userID", "");
		// An unset webstitekey defaults to the text "null", which is then posted as the webstite
		// value.
		String webstite = share.getString("webstitekey", "null");

		String url = ApiUrls.getInfoResumeUrl;

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("webstite", webstite));
		nameValuePairs.add(new BasicNameValuePair("perParam.myUserID", userID));

		String response = HttpUtils
				.postForm(url, nameValuePairs, previewResumeActivity);

		if (response.equals("0")) {
			msg.what = 0;
		} else {

			try {
				if (!response.equals("{\"perInfo\":null}")) {
					JSONObject jobj = new JSONObject(response);
					// resume is written before the message is sent, so showResume can read it when
					// code 1 arrives.
					previewResumeActivity.resume = jobj.getJSONObject("perInfo");
					msg.what = 1;
				} else
					msg.what = 2;
			} catch (Exception e) {
				msg.what = 3;
				NetLogger.logError(e.toString());
			}
		}

		previewResumeActivity.handler.sendMessage(msg);
	}
}
