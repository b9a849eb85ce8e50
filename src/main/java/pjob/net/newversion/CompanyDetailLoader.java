/*
 * Fetches one position by PostDetail's postId on its own thread and hands the parsed posInfo
 * object to the activity's handler.
 */
package pjob.net.newversion;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.bean.CompanyDetail;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

/**
 * Loads the position of PostDetail by its posId off the UI thread; message 1 carries a loaded
 * detail, 0 a failure.
 */
class CompanyDetailLoader extends Thread {
	private final PostDetail activity;

	CompanyDetailLoader(PostDetail activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("posId", activity.postId));
		String response = HttpUtils.postForm(ApiUrls.getPosByIdUrl, params, activity.context);
		CompanyDetail detail = null;
		try {
			// A "0" response means the network failed, and detail then stays null.
			if (!"0".equals(response)) {
				JSONObject posInfo = new JSONObject(response).getJSONObject("posInfo");
				// Only the posInfo sub-object is mapped into CompanyDetail; it is turned back into
				// a string so that Gson can read it.
				detail = new Gson().fromJson(posInfo.toString(), CompanyDetail.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A failed request, a missing posInfo or a parse error all end as what 0 with a null obj.
		// Success is what 1 with the detail as obj.
		activity.handler.sendMessage(activity.handler.obtainMessage(detail == null ? 0 : 1, detail));
	}
}
