/*
 * Fetches the user configuration for a stored user id on a background thread, saves many of its
 * fields to preferences and static state, and tells MyResumeCenterView's handler how it went. On
 * success the JSON is stored in MyResumeCenterView.userConfig and NewMainActivity.cachedJson, so
 * later screens can skip the request, and code 9 is posted. A "0" reply or a JSON null userConfig
 * posts 5 and writes "-1" under preference code 13. A JSONException from missing keys or bad JSON
 * posts 12.
 */
package pjob.net.newversion;

import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.fragment.NewMainActivity;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

class UserLoginThread extends Thread {
	final MyResumeCenterView owner;

	private final String userId;

	UserLoginThread(final MyResumeCenterView resumeCenterView, String id) {
		owner = resumeCenterView;
		userId = id;
	}

	@Override
	public void run() {
		String url = ApiUrls.getUserConfigUrl;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("perParam.myUserID", userId));
		String result = HttpUtils.postFormWithCookie(url, params, SearchPrefs.getCount(MyResumeCenterView.activity), SearchPrefs.getPassword(MyResumeCenterView.activity), MyResumeCenterView.activity); 
		// On a "0" reply the handler is notified before the preference write, so it may run while
		// the write is still pending.
		if (result.equals("0")) {
			Message msg = new Message();
			msg.what = 5;
			MyResumeCenterView.handler.sendMessage(msg);
			new SearchPrefs(13, "-1", MyResumeCenterView.activity);
		} else {
			try {
				JSONObject json = new JSONObject(result);
				// 返回数据含有密码，不写入日志
				Log.i("MyResumeLoginView====>>", "登录界面返回数据：" + json.length());
				if(json.equals(null)) {
					Message msg = MyResumeCenterView.handler.obtainMessage(10); // 没有返回数据
					MyResumeCenterView.handler.sendMessage(msg);
				} else {
			        // org.json represents a JSON null as JSONObject.NULL, whose equals(null) is
			        // true, so an explicit null userConfig takes the else branch; a missing key
			        // throws and ends in code 12.
			        if(!json.get("userConfig").equals(null)){
			        	// From here, any absent key throws JSONException, which skips the
			        	// remaining saves and posts 12 instead of 9.
			        	MyResumeCenterView.userConfig = (JSONObject)json.get("userConfig");
			        	String[] jobFunctions = {
			        			MyResumeCenterView.userConfig.getString("jobFunction1"),
			        			MyResumeCenterView.userConfig.getString("jobFunction2"),
			        			MyResumeCenterView.userConfig.getString("jobFunction3")
			        	};
			        	// Keeps the first of the three job functions that parses as a positive
			        	// integer. For example, "", "abc" and "7" save "7". Non-numeric entries
			        	// are skipped, and if none qualifies nothing is saved under code 30.
			        	for(int i = 0; i < jobFunctions.length; i++) {
			        		try {
			        			if(jobFunctions[i] != null && !jobFunctions[i].equals("") && Integer.valueOf(jobFunctions[i]).intValue() > 0) {
			        				new SearchPrefs(30, jobFunctions[i]);
			        				break;
			        			}
			        		} catch (NumberFormatException e) {
			        			// 非数字的职能编号，跳过
			        		}
			        	}
			        	new SearchPrefs(14, MyResumeCenterView.userConfig.getJSONObject("user").getString("resID"));
			        	new SearchPrefs(12, MyResumeCenterView.userConfig.getJSONObject("user").getString("email"));
			        	new SearchPrefs(8, MyResumeCenterView.userConfig.getJSONObject("user").getString("password"));
			        	// Caching the JSON here lets a later MyResumeCenterView constructor pick
			        	// it up, so loadUserInfo can post 9 without a request.
			        	NewMainActivity.cachedJson = MyResumeCenterView.userConfig;
			        	new SearchPrefs(16, MyResumeCenterView.userConfig.getString("invite_me_count"));
			        	new SearchPrefs(17, MyResumeCenterView.userConfig.getString("beseen_count"));
			        	new SearchPrefs(20, MyResumeCenterView.userConfig.getString("apply_count"));
			        	new SearchPrefs(21, MyResumeCenterView.userConfig.getString("favouriate_count"));
			        	new SearchPrefs(32, "/my_photo/"+MyResumeCenterView.userConfig.getString("photoName"));
			        	new SearchPrefs(34, MyResumeCenterView.userConfig.getString("photoFlag"));
			        	new SearchPrefs(27, MyResumeCenterView.userConfig.getString("mobileNum"));
			        	new SearchPrefs(28, MyResumeCenterView.userConfig.getString("relationPhone"));
			        	new SearchPrefs(29, MyResumeCenterView.userConfig.getString("imNum"));
			        	new SearchPrefs(35, MyResumeCenterView.userConfig.getString("updateDate"));
			        	new SearchPrefs(32, "/my_photo/" + MyResumeCenterView.userConfig.getString("photoName"));
			        	Log.i("MyResumeLoginView====>>", "UserConfig:"+MyResumeCenterView.userConfig.length());
			            // resumeIntegrity is parsed as an integer and handed to the application's
			            // setMode.
			            MyResumeCenterView.app.setMode(Integer.valueOf(MyResumeCenterView.userConfig.getString("resumeIntegrity")).intValue());
			            SearchPrefs.saveSearchValue("invite_new", MyResumeCenterView.userConfig.getString("invite_new"));
			            SearchPrefs.saveSearchValue("beenSeen_new", MyResumeCenterView.userConfig.getString("beenSeen_new"));
			            // The return ends the thread right after the success message, so each run
			            // sends exactly one result code.
			            MyResumeCenterView.handler.sendMessage(MyResumeCenterView.handler.obtainMessage(9));
			            return;
			        
			        } else {
			        	new SearchPrefs(13, "-1", MyResumeCenterView.activity);
			        	MyResumeCenterView.handler.sendMessage(MyResumeCenterView.handler.obtainMessage(5));
			        }
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("MyResumeLoginView====>>", "数据解析时发生异常！");
				Message msg = MyResumeCenterView.handler.obtainMessage(12); // 获取时发生异常
				MyResumeCenterView.handler.sendMessage(msg);
			}
		}
	}
}
