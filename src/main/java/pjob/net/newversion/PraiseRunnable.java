/*
 * Sends a praise of the shown post by the current user on a background thread and reports to the
 * detail screen's handler. A body of exactly "0" sends 1000. A JSON "result" of "1" sends 10, "2"
 * sends 12, and any other result or any exception sends 11.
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

	class PraiseRunnable implements Runnable {
		final ZhiyouBlockQuestionDetail detail;

		PraiseRunnable(ZhiyouBlockQuestionDetail detail) {
			this.detail = detail;
		}

		@Override
		public void run() {
			Message msg = detail.handler.obtainMessage();
			try {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// Uses the same actionType and objectType values as the cancel request; only the
				// endpoint and the parameter order differ.
				params.add(new BasicNameValuePair("actionType", "0"));
				params.add(new BasicNameValuePair("objectType", "0"));
				params.add(new BasicNameValuePair("objectId", detail.postBean
						.getPostsId()));
				params.add(new BasicNameValuePair("forumUserId",
						SearchPrefs.getUserId(detail.context)));
				String url = "http://bbs.forum.example/PraiseOrTread.do";
				String jsonString = HttpUtils.postForm(url, params, detail.context);
				if ("0".equals(jsonString)) {
					msg.what = 1000;
				} else {
					JSONObject jsonObject = new JSONObject(jsonString);
					String result = jsonObject.getString("result");
					if ("1".equals(result)) {
						msg.what = 10;
					} else if ("2".equals(result)) {
						msg.what = 12;
					} else {
						msg.what = 11;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = 11;
			}
			detail.handler.sendMessage(msg);
		}
	}
