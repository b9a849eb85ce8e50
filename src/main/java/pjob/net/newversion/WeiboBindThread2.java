/*
 * Registers and binds using only the activity's weiboId and weiboType, then reports with the same
 * codes as EmailBindThread. It sends 1 when HttpUtils returns "0", 2 on success and 3 otherwise.
 * Success requires both userId and resID to be positive, and then the same SearchPrefs keys 13,
 * 11, 33 and 44 are written.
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

/** 微博注册绑定 */
class WeiboBindThread2 extends Thread {
	private final MyWeiboBindEmailActivity activity;
	
	WeiboBindThread2(MyWeiboBindEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String action = ApiUrls.mobileWeiboRegisterBoundUrl;
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("WeiboId", activity.weiboId));
		nameValuePairs.add(new BasicNameValuePair("WeiboType", activity.weiboType));
		String data = HttpUtils.postForm(action, nameValuePairs, activity);
		Message msg = new Message();
		if (data.equals("0")) {
			msg.what = 1;
		} else {
			JSONObject json;
			try {
				json = new JSONObject(data);
				int userID = json.getInt("userId");
				int resId = json.getInt("resID");
				// Both ids must be positive, e.g. userId 57 with resID 0 sends 3 and writes
				// nothing.
				if (userID > 0 && resId > 0) {// 微博注册绑定成功
					new SearchPrefs(13, "0", activity);
					new SearchPrefs(11, userID + "", activity);
					if (activity.from.equals("1")) {
						new SearchPrefs(33, "1", activity);
					} else if (activity.from.equals("0")) {
						new SearchPrefs(33, "0", activity);
					} else if (activity.from.equals("3")) {
						new SearchPrefs(33, "3", activity);
					}
					// A missing forumUserId throws JSONException after the earlier keys are
					// written, so the result is 3 and those entries stay.
					new SearchPrefs(44,
							json.getString("forumUserId"));
					msg.what = 2;
				} else {// 微博注册绑定失败
					msg.what = 3;
				}

			} catch (JSONException e1) {
				msg.what = 3;
			} catch (NumberFormatException e2) {
				msg.what = 3;
			}
		}
		activity.handler.sendMessage(msg);
	}
}
