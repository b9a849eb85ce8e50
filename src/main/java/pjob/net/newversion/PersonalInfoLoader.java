/*
 * Loads the user's saved basic info on a worker thread and hands it to the page. The perInfo
 * object is stored in page.personInfo and code 0 is sent, after which BasicInfoHandler displays
 * it. A "0" response or a JSON error sends 5, and a reply of exactly {"perInfo":null} sends 4.
 */
package pjob.net.newversion;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

class PersonalInfoLoader extends Thread {
	final MyResumeBasicInfoPage page;

	PersonalInfoLoader(MyResumeBasicInfoPage page) {
		super();
		this.page = page;
	}
	
	@Override
	public void run() {
		Looper.prepare();
		SharedPreferences sharedPrefs = page.context.getSharedPreferences("search", Context.MODE_PRIVATE);
		// A missing userID is posted as an empty string.
		String userId = sharedPrefs.getString("userID", "");
		String api = ApiUrls.getInfoResumeUrl;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("perParam.myUserID", userId));
		String result = HttpUtils.postForm(api, params, page.context);
		// On this "0" branch the thread sends 5 and returns without touching the Looper.
		if (result.equals("0")) {
			page.handler.sendEmptyMessage(5);
		}else {
			if(result.equals("{\"perInfo\":null}")) {
				Message msg = new Message();
				msg.what = 4;
				page.handler.sendMessage(msg);
			}else {
				try {
					JSONObject jsonObj = new JSONObject(result);
					// personInfo is assigned before message 0 is sent, so the handler reads the
					// new value.
					page.personInfo = (JSONObject) jsonObj.get("perInfo");
					
					//调用handler对象发送一个消息，消息为读取成功
					Message msg = new Message();
					msg.what = 0;
					page.handler.sendMessage(msg);
					
				} catch (JSONException e) {
					e.printStackTrace();
					page.handler.sendEmptyMessage(5);
				}
			}
			// The Looper is quit first, so loop() returns at once and the thread ends.
			Looper.myLooper().quit();
			Looper.loop();
		}
	}
	
}
