/*
 * Requests a page of the latest topic posts in the background and reports to the activity's
 * handler, with the load type in arg1. It clears the previous newPosts first so a failed request
 * leaves no stale page, sends the activity's pageIndex with a page size of 12, and stores the
 * parsed postsList in newPosts.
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
import pjob.net.util.HttpUtils;
import pjob.net.util.JsonParser;
import pjob.net.util.NetLogger;

class LatestPostLoader implements Runnable {

	final ZhiyouLatestPostActivity activity;
	private final int loadType;

	LatestPostLoader(ZhiyouLatestPostActivity _activity, int _loadType) {
		activity = _activity;
		loadType = _loadType;
	}

	@Override
	public void run() {

		Message msg = activity.handler.obtainMessage();
		msg.arg1 = loadType;

		if (activity.newPosts != null) {
			activity.newPosts.clear();
		}

		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			params.add(new BasicNameValuePair("forumUserId", SearchPrefs
					.getForumUserId(null)));
			params.add(new BasicNameValuePair("pageNo", String
					.valueOf(activity.pageIndex)));
			params.add(new BasicNameValuePair("pageSize", "12"));

			String result = HttpUtils.postForm("http://bbs.forum.example/queryLatestTopicPost.do", params,
					activity.context);

			// Codes: 1000 for a bare "0" body, 1001 after parsing, 1002 for any exception, which
			// is also logged.
			if ("0".equals(result)) {
				msg.what = 1000;
			} else {

				JSONObject obj = new JSONObject(result);
				
				activity.newPosts = JsonParser.parseList(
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
