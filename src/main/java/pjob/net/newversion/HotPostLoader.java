/*
 * Requests a page of recommended hot posts in the background and hands the outcome to the
 * activity's handler. The page number comes from the activity's start field, the parsed list
 * replaces tempList, and arg1 carries the load type.
 */
package pjob.net.newversion;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.bean.ZhiyouPostBean;
import pjob.net.search.SearchPrefs;
import pjob.net.task.TaskRunListener;
import pjob.net.util.HttpUtils;
import pjob.net.util.JsonParser;
import pjob.net.util.NetLogger;

class HotPostLoader implements TaskRunListener {

	final ZhiyouHotPostActivity activity;
	private final int loadType;

	HotPostLoader(ZhiyouHotPostActivity _activity, int _loadType) {
		activity = _activity;
		loadType = _loadType;
	}

	@Override
	public void onTaskRun() {

		Message msg = activity.handler.obtainMessage();
		msg.arg1 = loadType;

		// The previous batch is cleared first, so even a failed request leaves tempList empty
		// rather than stale.
		if (activity.tempList != null) {

			activity.tempList.clear();
		}

		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("forumUserId", SearchPrefs
					.getForumUserId(null)));
			params.add(new BasicNameValuePair("pageNo", String
					.valueOf(activity.start)));
			params.add(new BasicNameValuePair("pageSize", "12"));
			String result = HttpUtils.postForm("http://bbs.forum.example/queryRecomHotPost.do", params,
					activity.context);

			// A bare "0" body is reported as what 1000, parsed data as 1001, and any exception,
			// including malformed JSON or a missing postsList key, is logged and reported as 1002.
			if ("0".equals(result)) {
				msg.what = 1000;
			} else {

				JSONObject obj = new JSONObject(result);
				// The parsed list replaces tempList rather than being appended to it.
				activity.tempList = JsonParser.parseList(
						obj.getString("postsList"), ZhiyouPostBean.class);
				msg.what = 1001;
			}
		} catch (Exception e) {

			NetLogger.logError(e.toString());
			msg.what = 1002;
		}

		activity.handler.sendMessage(msg);
		return;

	}

}
