/*
 * Fetches one page of jobs for a job id on a background thread and appends each parsed entry to
 * the activity's shared jobs list. It then tells the activity's handler the outcome by message
 * code: 0 after a successful parse, 2 when the server answers "0", and 3 when the list comes back
 * null.
 */
package pjob.net.search;

import com.nostra13.universalimageloader.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;
import pjob.net.util.PrintJobInfo;

class JobPostLoader extends Thread {

	final SimilarJob activity;
	private final String jobId;
	
	JobPostLoader(SimilarJob activity, String jobId) {
		this.activity = activity;
		this.jobId = jobId;
	}

	@Override
	public void run() {
		String url = ApiUrls.getJobsUrl;

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("param.jobid", jobId));
		// The page number is read from the activity when run executes, so the caller must set page
		// before starting the thread.
		parameters.add(new BasicNameValuePair("param.pageCode", Integer.toString(activity.page)));
		
		String result = HttpUtils.postForm(url, parameters, activity);
		if (result.equals("0")) {
			activity.handler.sendEmptyMessage(2);
		} else if (result.equals("{\"ps\":null}")) {
			activity.handler.sendEmptyMessage(3);
		} else {
			try {
				JSONObject jsonobject = new JSONObject(result);
				JSONArray ja = jsonobject.getJSONArray("ps");
				for (int i = 0; i < ja.length(); i++) {
					PrintJobInfo info = new PrintJobInfo();
					JSONObject jo = (JSONObject) ja.opt(i);
					// Server fields land under other names: the company name becomes the code,
					// posId the index, cityId the title and website the note.
					info.setCode(jo.getString("cusName"));
					info.setIndex(jo.getInt("posId"));
					info.setName(jo.getString("posName"));
					info.setTag(jo.getString("updatetime"));
					info.setTitle(jo.getString("cityId"));
					info.setNote(jo.getString("website"));
					activity.jobs.add(info);
				}
				activity.handler.sendEmptyMessage(0);
			} catch (Exception e) {
				L.e(e.toString());
			}
		}
	}

}
