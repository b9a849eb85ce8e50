/*
 * Looks up one position by id on a background thread and copies its three job-function codes onto
 * the activity. It then starts a job search with the first code that is a positive number and
 * saves that code as the activity's keyword. Message 1 goes to the handler when no code qualifies,
 * and 4 goes on any exception.
 */
package pjob.net.search;

import com.nostra13.universalimageloader.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

class PosInfoLoader extends Thread {

	final SimilarJob activity;
	private final String posId;
	
	PosInfoLoader(SimilarJob activity, String posId) {
		this.activity = activity;
		this.posId = posId;
	}

	@Override
	public void run() {
		try {
			String url = ApiUrls.getPosByIdUrl;
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("posId", posId));
			
			String result = HttpUtils.postForm(url, parameters, activity);

			JSONObject jsonobject = new JSONObject(result);
			JSONObject posInfo = jsonobject.getJSONObject("posInfo");
			activity.jobFunction1 = posInfo.getString("jobfunction1");
			activity.jobFunction2 = posInfo.getString("jobfunction2");
			activity.jobFunction3 = posInfo.getString("jobfunction3");
			
			// Example: codes "", "0", "12" skip the first (empty) and the second (not positive)
			// and search for "12". A non-numeric code throws NumberFormatException, which the
			// catch turns into message 4.
			if (!activity.jobFunction1.equals("") && (Integer.valueOf(activity.jobFunction1) > 0)) {
				activity.searchJobs(activity.jobFunction1);
				activity.keyword = activity.jobFunction1;
			} else if (!activity.jobFunction2.equals("") && (Integer.valueOf(activity.jobFunction2) > 0)) {
				activity.searchJobs(activity.jobFunction2);
				activity.keyword = activity.jobFunction2;
			} else if (!activity.jobFunction3.equals("") && (Integer.valueOf(activity.jobFunction3) > 0)) {
				activity.searchJobs(activity.jobFunction3);
				activity.keyword = activity.jobFunction3;
			} else {
				activity.handler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			L.e(e.toString());
			activity.handler.sendEmptyMessage(4);
		}
	}

}
