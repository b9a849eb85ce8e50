/*
 * Fetches one page (12) of the replies the current user has posted, on a background thread. Parsed
 * posts go into activity.results, and a code plus loadType goes to activity.handler. There, code 0
 * means no data, 1 means results are ready, and 2 means failure.
 */
package pjob.net.newversion;

import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.bean.ZhiyouPostBean;
import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;
import pjob.net.util.JsonParser;

class MyReplyLoadTask implements Runnable{

	final ZhiyouMyReplyActivity activity;
	private final int loadType;
	
	MyReplyLoadTask(ZhiyouMyReplyActivity _activity,final int loadType) {
		this.activity = _activity;
		this.loadType = loadType;
	}
	
	@Override
	public void run() {
		Message msg = activity.handler.obtainMessage();
		Bundle bundle = new Bundle();
		// Clearing results before the request keeps an earlier page from being shown again if this
		// one fails.
		if (activity.results != null) {
			activity.results.clear();
		}
		try {
			List params = new ArrayList();
			params.add(new BasicNameValuePair("forumUserId", SearchPrefs
					.getForumUserId(activity.context)));
			params.add(new BasicNameValuePair("pageSize", "12"));
			// For load-more, the last shown item's post id is the cursor. An empty list throws
			// inside the inner try, so the request simply goes out without it.
			if (this.loadType == 1) {
				try {
					params.add(new BasicNameValuePair("postsId", ((ZhiyouPostBean) activity.items
							.get(activity.items.size() - 1)).getPostsId()));
				} catch (Exception e) {
				}
			}
			String result = HttpUtils
					.postForm("http://bbs.jobsite.example/queryAllMyReplyPosts.do",
							params,activity.context);
			
			// The literal reply "0" means the server has nothing to return.
			if ("0".equals(result)) {
				msg.what = 0;
			} else {
				JSONObject json = new JSONObject(result);
				// results is replaced with a fresh list; the handler reads it only after code 1
				// arrives.
				activity.results = JsonParser.parseList(
						json.getString("postsList"), ZhiyouPostBean.class);
				
				msg.what = 1;
			}
		} catch (Exception e) {
			msg.what = 2;
		}
		// loadType goes into the bundle for every outcome, including failures.
		bundle.putInt("loadType", this.loadType);
		msg.setData(bundle);
		activity.handler.sendMessage(msg);
	}
}
