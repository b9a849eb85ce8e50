/*
 * Posts the open id to the bind-validation endpoint on a worker thread and sends the outcome to
 * QQLoginManager.handler, with the open id as obj. The codes are 1 when HttpUtils returns "0", 2
 * when message is "1" with a positive userId, 3 for any other reply that parses, and 4 when the
 * JSON cannot be read.
 */
package pjob.net.qq;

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

class WeiboBindThread extends Thread
{
	private final String weiboId;
	
	WeiboBindThread(String weiboId) {
		this.weiboId = weiboId;
	} 

	public void run() {
		String url = ApiUrls.weiboValidateUrl;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("WeiboId", weiboId));
		params.add(new BasicNameValuePair("WeiboType", "qq"));
		
		Message message = new Message();
		// The open id travels with the message, so the handler can pass it to the bind-email
		// screen for code 3.
		message.obj = weiboId;
		String result = HttpUtils.postForm(url, params, QQLoginManager.context);
		if (result.equals("0")) {
			// 连接失败
			message.what = 1;
		} else {
			
			try {
				JSONObject jo = new JSONObject(result);
				String loginResult = jo.getString("message");
				
				if (loginResult.equals("1")) { 
					// 已登录并绑定
					int userId = jo.getInt("userId");
							
					// A message of "1" with userId 0 or below is treated as unbound, code 3.
					if (userId > 0) { // 用户已绑定邮箱
						message.what = 2;
						
						// These calls run only on the code-2 path and before sendMessage. A
						// missing forumUserId throws after the first three have run, which turns
						// code 2 into 4.
						new SearchPrefs(
								13, "0");
						new SearchPrefs(
								11, "" + userId);
						new SearchPrefs(
								33, "1");
						new SearchPrefs(
								44, jo.getString("forumUserId"));
					} else {
						// 未绑定邮箱
						message.what = 3;
					}
				} else { // 未登录，没有绑定
					message.what = 3;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				message.what = 4;
			}
		}
		// Sent from the worker thread; the handler does the UI work on its own looper's thread.
		QQLoginManager.handler.sendMessage(message);
	}

}
