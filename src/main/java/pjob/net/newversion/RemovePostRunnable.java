/*
 * Asks the server to remove the shown post for the current user, on a background thread, and
 * reports to the detail screen's handler. A body of exactly "0" sends 1000, a JSON "result" of "1"
 * sends 13, and any other result or any exception sends 14.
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

	class RemovePostRunnable implements Runnable {
		final ZhiyouBlockQuestionDetail detail;

		RemovePostRunnable(ZhiyouBlockQuestionDetail detail) {
			this.detail = detail;
		}

		@Override
		public void run() {
			Message msg = detail.handler.obtainMessage();
			try {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// The post id is sent under "posts_ids", unlike the "posts_id" key of the collect
				// request.
				params.add(new BasicNameValuePair("posts_ids", detail.postBean
						.getPostsId()));
				params.add(new BasicNameValuePair("forumUserId",
						SearchPrefs.getUserId(detail.context)));
				String url = "http://bbs.forum.example/removeForumPost.do";
				String json = HttpUtils.postForm(url, params, detail.context);
				if ("0".equals(json)) {
					msg.what = 1000;
				} else {
					JSONObject jsonObject = new JSONObject(json);
					String result = jsonObject.getString("result");
					if ("1".equals(result)) {
						msg.what = 13;
					} else {
						msg.what = 14;
					}
				}
			} catch (Exception e) {
				msg.what = 14;
			}
			detail.handler.sendMessage(msg);
		}
	}
