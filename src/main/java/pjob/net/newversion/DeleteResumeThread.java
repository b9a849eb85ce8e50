/*
 * Deletes one or more work-experience entries on a background thread. It posts workParams and the
 * stored userID along with cookie credentials. It sends 52 to the activity handler when the
 * reply's flag is 1, and 53 for a "0" reply, any other flag or a JSON error. On success it also
 * clears the static MyResumeActivity.resumeJson and, for mode 1, sets editMode to 1.
 * ResumeMessageHandler refreshes the data on 52 and only logs 53.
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

import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

/** 删除工作经历 */
class DeleteResumeThread extends Thread {
	private final MyResumeWorkExMain activity;
	private final String workParams;
	private final int mode;
	
	DeleteResumeThread(MyResumeWorkExMain activity,String workParams,int mode) {
		this.activity = activity;
		this.workParams = workParams;
		this.mode = mode;
	}

	@Override
	public void run() {
		// Only the failure paths reach Looper.loop at the end; the flag 1 branch sends its message
		// and returns first.
		Looper.prepare();
		String url = ApiUrls.deleteBatchWorkExpUrl;// 删除工作经历url
		SharedPreferences preferences = activity.context.getSharedPreferences(
				"search", Context.MODE_PRIVATE);
		// Falls back to an empty string when no userID is stored, and that value is still sent.
		String userID = preferences.getString("userID", "");
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		paramsList
				.add(new BasicNameValuePair("workParams", workParams));
		paramsList.add(new BasicNameValuePair("userID", userID));

		String data = HttpUtils.postFormWithCookie(url, paramsList,
				SearchPrefs.getCount(activity.context),
				SearchPrefs.getPassword(activity.context), activity.context);
		Log.i("MyResumeWorkExMain====>>", "删除工作经历请求结果：" + data);
		Message msg = new Message();
		// "0" is the failure result from HttpUtils; it is reported as 53, the same code as a
		// server-side failure.
		if (data.equals("0")) {// 获取数据失败
			msg.what = 53;
		} else {
			try {
				JSONObject json = new JSONObject(data);
				Log.e("MyResumeWorkExMain====>>",
						"####*************查看删除结果**************####");
				Log.e("MyResumeWorkExMain====>>", "####-----####" + json.toString());
				Log.e("MyResumeWorkExMain====>>",
						"####-----####****查看删除结果**************####");
				int flag = json.getInt("flag");
				if (flag == 1) {
					// The batch delete from the confirm button passes mode 1 and a single row's
					// delete button passes 0, so only a batch delete puts editMode back to 1.
					if(mode == 1){
						activity.editMode = 1;
					}
					// Drops the shared resume JSON that LoadResumeThread fills, since it still
					// lists the deleted entries.
					MyResumeActivity.resumeJson = null;// 更新static变量resumeJson
					msg.what = 52;
					activity.handler.sendMessage(msg);
					return;
				} else {// （其他类型错误）删除失败
					msg.what = 53;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				msg.what = 53;// 删除失败
			}
		}

		activity.handler.sendMessage(msg);

		Looper.loop();
	}
}
