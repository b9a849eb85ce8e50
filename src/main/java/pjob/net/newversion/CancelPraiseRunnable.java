/*
 * Withdraws the current user's praise of the shown post on a background thread and reports the
 * outcome to the detail screen's handler as a message code. A body of exactly "0" gives 1000.
 * Otherwise the JSON "result" field is read: "1" and "2" both give 18, and any other value gives
 * 19, as does a parse or network exception.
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

	class CancelPraiseRunnable implements Runnable {
		final ZhiyouBlockQuestionDetail detail;

		CancelPraiseRunnable(ZhiyouBlockQuestionDetail detail) {
			this.detail = detail;
		}

		@Override
		public void run() {
			Message msg = detail.handler.obtainMessage();
			try {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("forumUserId",
						SearchPrefs.getUserId(detail.context)));
				params.add(new BasicNameValuePair("actionType", "0"));
				params.add(new BasicNameValuePair("objectType", "0"));
				params.add(new BasicNameValuePair("objectId", detail.postBean
						.getPostsId()));
				String url = "http://bbs.forum.example/cancelPraise.do";
				String jsonString = HttpUtils.postForm(url, params, detail.context);
				if ("0".equals(jsonString)) {
					msg.what = 1000;
				} else {
					JSONObject jsonObject = new JSONObject(jsonString);
					String result = jsonObject.getString("result");
					if ("1".equals(result)) {
						msg.what = 18;
					} else if ("2".equals(result)) {
						msg.what = 18;
					} else {
						msg.what = 19;
					}
				}
			} catch (Exception e) {
				msg.what = 19;
			}
			// The message is sent on every path, so the handler hears back exactly once per run.
			detail.handler.sendMessage(msg);
		}
	}
