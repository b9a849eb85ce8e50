/*
 * Sends a delete request for project experience ids on a worker thread and reports the outcome to
 * the activity's handler. It posts the ids with the userID from the "search" preferences. A "0"
 * response or a resultFlag of 0 becomes message 37. Any other resultFlag clears the application's
 * cached project data and becomes message 36.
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
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

/**
 * 删除项目经验信息
 *
 */
class DeleteProjectsThread extends Thread {
	
	/**
	 * Either one id, or several joined by commas when the delete comes from the toolbar.
	 */
	private final String ids;
	private final int mode;
	private final ProjectExperienceActivity activity;
	DeleteProjectsThread(ProjectExperienceActivity activity,String ids, int mode) {
		this.activity = activity;
		this.ids=ids;
		this.mode=mode;
	}

	@Override
	public void run() {
		
		Looper.prepare();
		
		String url=ApiUrls.mobileDelProjectExpInfoUrl;
		
		SharedPreferences prefs = activity.context.getSharedPreferences("search", Context.MODE_PRIVATE);
		String userID = prefs.getString("userID", "");
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ids", ids));
		params.add(new BasicNameValuePair("userID", userID));
		
		String result = HttpUtils.postForm(url, params, activity.context);
		System.out.println(result);

		Message msg = new Message();
		if (result.equals("0")) {
			msg.what = 37;
		} else {
			try {
				JSONObject jsonObject = new JSONObject(result);
				Log.e("MyResumeProjectExpMain====>>","####*************查看删除结果**************####");
				Log.e("MyResumeProjectExpMain====>>","####-----####"+jsonObject.toString());
				Log.e("MyResumeProjectExpMain====>>","####-----####****查看删除结果**************####");
				int resultFlag = jsonObject.getInt("resultFlag");

				if (resultFlag == 0) {
					msg.what = 37;
				} else {
					// Only a toolbar delete (mode 1) puts the activity into mode 1 here;
					// item-level deletes leave its mode as it was.
					if (mode == 1) {
						activity.mode = 1;
					}
					msg.what = 36;
					//删除项目经验成功后清空application中缓存的项目经验数据
					activity.app.setSettingInfo(null);
					activity.handler.sendMessage(msg);
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		activity.handler.sendMessage(msg);
		
		Looper.loop();
	}

}
