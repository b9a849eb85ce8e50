/*
 * Posts a request to collect the shown post for the current user on a background thread and hands
 * the result to the detail screen's handler. A body of exactly "0" sends 1000. A JSON "result" of
 * "1" sends 8, "2" sends 9, and any other value or any exception sends 7.
 */
package pjob.net.newversion;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;

	class CollectRunnable implements Runnable {
		final ZhiyouBlockQuestionDetail detail;

		CollectRunnable(ZhiyouBlockQuestionDetail detail) {
			this.detail = detail;
		}

		@Override
		public void run() {
			Message msg = detail.handler.obtainMessage();
			try {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("posts_id", detail.postBean
						.getPostsId()));
				params.add(new BasicNameValuePair("forumUserId",
						SearchPrefs.getUserId(detail.context)));
				String url = "http://bbs.forum.example/collectForumPost.do";
				String jsonString = HttpUtils.postForm(url, params, detail.context);
				if ("0".equals(jsonString)) {
					msg.what = 1000;
				} else {
					JSONObject jsonObject = new JSONObject(jsonString);
					String result = jsonObject.getString("result");
					if ("1".equals(result)) {
						msg.what = 8;
					} else if ("2".equals(result)) {
						msg.what = 9;
					} else {
						msg.what = 7;
					}
				}
			} catch (Exception e) {
				msg.what = 7;
			}
			// Reached on every path, so each run produces exactly one message.
			detail.handler.sendMessage(msg);
		}
	}
