/*
 * Binds an email and password to the activity's weiboType and weiboId through the bind endpoint,
 * then stores returned identifiers in SearchPrefs. It reports 1 when HttpUtils returns "0", and 2
 * when message is "1" and userId is positive. Any other reply or a JSON error reports 3.
 * BindEmailHandler finishes the screen on 2 and shows a toast on 1 or 3.
 */
package pjob.net.newversion;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

/**
 * 邮箱绑定
 */
class EmailBindThread extends Thread {
	private final MyWeiboBindEmailActivity activity;
	private final String email;
	private final String password;
	
	EmailBindThread(MyWeiboBindEmailActivity activity,String email,String password) {
		this.activity = activity;
		this.email = email;
		this.password = password;
	}

	@Override
	public void run() {
		String action = ApiUrls.weiboBoundUrl;
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		paramsList.add(new BasicNameValuePair("WeiboType", activity.weiboType));
		paramsList.add(new BasicNameValuePair("WeiboId", activity.weiboId));
		paramsList.add(new BasicNameValuePair("email", email));
		paramsList.add(new BasicNameValuePair("passWord", password));
		String data = HttpUtils.postForm(action, paramsList, activity);
		Message msg = new Message();
		if (data.equals("0")) {
			msg.what = 1;
		} else {
			JSONObject json;
			try {
				json = new JSONObject(data);
				String resultMessage = json.getString("message");
				if (resultMessage.equals("1")) {// 微博绑定成功
					int userID = json.getInt("userId");
					// A reply with message "1" but userId 0 still counts as failure and sends 3.
					if (userID > 0) {// 微博注册绑定成功
						// Writes SearchPrefs entries under keys 13, 11, 33 and 44. Key 33 is
						// written only when from is "0", "1" or "3", and the key 44 call uses the
						// two-argument constructor without the activity.
						new SearchPrefs(13, "0", activity);
						new SearchPrefs(11, userID + "", activity);
						if (activity.from.equals("1")) {
							new SearchPrefs(33, "1", activity);
						} else if (activity.from.equals("0")) {
							new SearchPrefs(33, "0", activity);
						} else if (activity.from.equals("3")) {
							new SearchPrefs(33, "3", activity);
						}
						// A missing forumUserId throws JSONException after keys 13, 11 and 33 are
						// already written, so the result is 3 and those entries stay.
						new SearchPrefs(44,
								json.getString("forumUserId"));
						msg.what = 2;
					} else {// 微博注册绑定失败
						msg.what = 3;
					}
				} else {
					msg.what = 3;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				msg.what = 3;
			}
		}
		activity.handler.sendMessage(msg);
	}
}
