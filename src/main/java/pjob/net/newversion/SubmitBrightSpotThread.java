/*
 * Submits the selected skills, joined by owner.joinSelectedSkills, to the same URL
 * LoadBrightSpotsThread reads from. The outcome reaches SuperiorityHandler as 4 on resultFlag "1",
 * after a saved toast, 3 for any other flag, and 5 when the helper returns "0" or the body does
 * not parse.
 */
package pjob.net.newversion;

import pjob.net.R;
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
import pjob.net.util.ToastUtil;

class SubmitBrightSpotThread extends Thread{
	final MyResumeSuperiority owner;
	SubmitBrightSpotThread(MyResumeSuperiority ownerIn){
		owner=ownerIn;
	}
	public void run() {
		// Prepared so this thread has a looper for the toast shown below; it is quit once the
		// message is sent, so the thread ends.
		Looper.prepare();
		//获取数据请求服务器数据
		SharedPreferences prefs = owner.context
				.getSharedPreferences("search",
						Context.MODE_PRIVATE);
		// An empty user id is sent when none is stored.
		String myUserID = prefs.getString("userID","");
		String url = ApiUrls.mobileBrightSpotUrl;
		String result = "";
		//post方式
		List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
		valuePairs.add(new BasicNameValuePair("myUserID", myUserID));
		// This flag and the brightSpot field are the only form differences from the load request
		// to the shared URL.
		valuePairs.add(new BasicNameValuePair("flag", "1"));
		valuePairs.add(new BasicNameValuePair("brightSpot", owner.joinSelectedSkills()));
		result = HttpUtils.postForm(url, valuePairs, owner.context);
		//根据请求返回数据设置消息并发送消息到handler
		Message msg = new Message();
		if( result.equals("0") ){
			msg.what = 5;
		}
		else{
			try {
				JSONObject jsonObject = new JSONObject(result);
				String resultFlag = jsonObject.getString("resultFlag");
				//保存成功的话就提示然后返回
				if( resultFlag.equals("1") ){
					msg.what = 4;
					ToastUtil.showToast(owner.getApplicationContext(),owner.getString(R.string.bright_spot_saved));
				}
				else{
					// SuperiorityHandler has no case for 3, so this outcome only closes the
					// progress dialog and leaves the screen as it is.
					msg.what = 3;
				}
			} catch (JSONException e) {
				msg.what = 5;
				e.printStackTrace();
			}
		}
		owner.handler.sendMessage(msg);
		Looper.myLooper().quit();
		Looper.loop();
	}
}
