/*
 * Fetches the user's resume data and the list of selectable skills on its own thread. On success
 * it stores the whole response in the app object, rebuilds owner.allSkills and sends 2. A
 * resultFlag other than "1" sends 1, and a helper result of "0" or an unparsable body sends 5.
 * SuperiorityHandler turns these codes into showing either the skill list or the tip text.
 */
package pjob.net.newversion;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

class LoadBrightSpotsThread extends Thread {
	final MyResumeSuperiority owner;
	LoadBrightSpotsThread(MyResumeSuperiority ownerIn){
		owner=ownerIn;
	}
	@Override
	public void run() {
		// Gives this thread a looper; the loop at the end then blocks the thread until that looper
		// is quit.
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
		Log.i("MyResumeSuperiority==>>", url+"  "+valuePairs.toString());
		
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
				//根据返回结果发消息
				if( resultFlag.equals("1") ){
					msg.what = 2;
					//将用户所有数据保存在内存中
					owner.app.setResumeInfo(jsonObject);
					//所有专业技能列表
					JSONArray brightSpots = jsonObject.getJSONArray("pubBrightSpot");
					// The array is replaced rather than filled in place, so its length follows the
					// server list; BrightSpotAdapter reads owner.checked at these same positions.
					owner.allSkills = new String[brightSpots.length()];
					for( int i=0;i<brightSpots.length();i++ ){
						owner.allSkills[i] = brightSpots.getString(i);
					}
				}
				else{
					// Returns early after sending 1, so the message built above is never sent and
					// the loop below is never entered.
					owner.handler.sendEmptyMessage(1);
					return;
				}
			} catch (JSONException e) {
				msg.what = 5;
				e.printStackTrace();
			}
		}
		owner.handler.sendMessage(msg);
		Looper.loop();
	}
}
