/*
 * Loads the stored user's project experience list on a worker thread and reports the outcome
 * through handler messages. On success the parsed JSON goes into activity.projectJson. When the
 * list is non-empty it is also cached in the application before message 35 triggers a refresh.
 */
package pjob.net.newversion;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

/**
 * 从后台获取指定用户的项目经验数据
 *
 */
class LoadProjectsThread extends Thread {
	
	private final ProjectExperienceActivity activity;
	LoadProjectsThread(ProjectExperienceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		
		// A Looper is prepared because this thread shows a Toast when the request fails.
		Looper.prepare();
		
		SharedPreferences prefs = activity.context.getSharedPreferences("search", Context.MODE_PRIVATE);
		String userID = prefs.getString("userID", "");
		String url=ApiUrls.showProjectExpInfoUrl;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userID", userID));

		String result = HttpUtils.postForm(url, params, activity.context);		
		// "0" from postForm is treated as a failed request; a toast is shown and the network
		// error message is sent to the handler.
		if (result.equals("0")) {			
			Toast.makeText(activity.context, 
					activity.context.getResources().getString(R.string.cannot_get_data), 1000).show();
			activity.handler.sendEmptyMessage(33);
		} else {
			// An exact empty-list body is matched as a string and reported as 34 without parsing.
			// Any other empty list that parses reaches the 38 branch, which still refreshes the
			// page.
			if(result.equals("{\"projectList\":[]}")) {
				Message msg=activity.handler.obtainMessage(34);
				activity.handler.sendMessage(msg);
			}
			else {
				try {
					activity.projectJson = new JSONObject(result);
					//如果项目经验的数组大于0，则缓存到对象application中
					if(activity.projectJson.getJSONArray("projectList").length()>0){
						activity.app.setSettingInfo(activity.projectJson);
						//发送项目经验获取数据至消息队列
						activity.handler.sendEmptyMessage(35);
					}else{
						//发送项目经验为空的消息至消息队列
						activity.handler.sendEmptyMessage(38);
					}
				} catch (JSONException e) {
					// A body that is not JSON or has no projectList array is reported the same way
					// as no data.
					e.printStackTrace();
					//发送没有数据的消息至消息队列
					activity.handler.sendEmptyMessage(34);

				}
			}
			
		}
		
		Looper.loop();
	}

}
