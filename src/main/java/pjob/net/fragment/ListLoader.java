/*
 * Posts the current page number on a worker thread. It appends each row of the "ps" array to the
 * activity's dataList as a companybean and sends a code to the activity's handler.
 */
package pjob.net.fragment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.bean.companybean;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

/**
 * Loads one page of the newest positions into dataList: message 2 rows came, 1 none, 0 network
 * error, 3 unreadable answer.
 */
class ListLoader extends Thread {
	final FreshrawActivity activity;

	ListLoader(FreshrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("param.website", "stu"));
		params.add(new BasicNameValuePair("param.pageCode", Integer.toString(activity.page)));
		// The answer "0" is read as a failed request.
		String result = HttpUtils.postForm(ApiUrls.getJobsUrl, params, activity.context);
		int what;
		if (result.equals("0")) {
			what = 0;
		} else if (result.equals("{\"ps\":null}")) {
			what = 1;
		} else {
			try {
				JSONArray rows = new JSONObject(result).getJSONArray("ps");
				Gson gson = new Gson();
				for (int i = 0; i < rows.length(); i++) {
					// Rows are added to dataList from this worker thread, before the handler is
					// notified.
					activity.dataList.add(gson.fromJson(rows.getJSONObject(i).toString(), companybean.class));
				}
				// An empty array is reported as 1, the same as a null list.
				what = rows.length() > 0 ? 2 : 1;
			} catch (JSONException e) {
				e.printStackTrace();
				// FreshrawHandler has no case for 3, so it only hides the progress bar and shows
				// load_more again.
				what = 3;
			}
		}
		activity.handler.sendEmptyMessage(what);
	}
}
