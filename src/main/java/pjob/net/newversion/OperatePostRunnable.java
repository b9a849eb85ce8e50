/*
 * Runs a post operation of the given type on the stored id for the current user, on a background
 * thread, and reports to the detail screen's handler. A body of exactly "0" sends 1000. A JSON
 * "result" of "1" sends 16, and any other result or any exception sends 17.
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

	class OperatePostRunnable implements Runnable {
		final ZhiyouBlockQuestionDetail detail;
		private final int type;
		private final String postId;

		OperatePostRunnable(ZhiyouBlockQuestionDetail detail, int type, String postId) {
			this.detail = detail;
			this.type = type;
			this.postId = postId;
		}

		@Override
		public void run() {
			Message msg = detail.handler.obtainMessage();
			try {
				String userId = SearchPrefs.getUserId(detail.context);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("forumUserId", userId));
				params.add(new BasicNameValuePair("type", String.valueOf(type)));
				params.add(new BasicNameValuePair("id", postId));
				String url = "http://bbs.forum.example/operatePosts.do";
				String json = HttpUtils.postForm(url, params, detail.context);
				if ("0".equals(json)) {
					msg.what = 1000;
				} else {
					JSONObject reply = new JSONObject(json);
					String result = reply.getString("result");
					if ("1".equals(result)) {
						msg.what = 16;
					} else {
						msg.what = 17;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = 17;
			}
			// arg1 carries the operation type on every path, so the handler can tell which
			// operation the reply belongs to.
			msg.arg1 = type;
			detail.handler.sendMessage(msg);
		}
	}
