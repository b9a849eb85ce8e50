/*
 * Saves one work-experience entry on a background thread. An empty workId creates a new entry; any
 * other id updates that entry and is added to the form. The request goes out through the cookie
 * post with account values from SearchPrefs. The result reaches the edit page's handler as 1 when
 * the helper returns "0", 2 on success and 3 otherwise. Success means a flag of "0" for a create,
 * and for an update that the returned workInfo.id equals the id sent.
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

import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

class SaveWorkThread extends Thread {
	final MyResumeWorkExEditPage owner;
	private final String beginDate;
	private final String endDate;
	private final String memName;
	private final String memType;
	private final String memCalling;
	private final String jobFunctionId;
	private final String otherPosition;
	private final String description;
	private final String leftReason;
	private final String workId;
	
	/**
	 * All values arrive as strings already formatted by the edit page and are posted unchanged
	 * under workParam names.
	 */
	SaveWorkThread(MyResumeWorkExEditPage ownerIn,String beginDateIn, String endDateIn, String memNameIn, String memTypeIn, String memCallingIn,String jobFunctionIdIn, String otherPositionIn, String descriptionIn, String leftReasonIn, String id){
		owner=ownerIn;
		beginDate = beginDateIn;
		endDate = endDateIn;
		memName = memNameIn;
		memType = memTypeIn;
		memCalling = memCallingIn;
		jobFunctionId =jobFunctionIdIn;
		otherPosition = otherPositionIn;
		description = descriptionIn;
		leftReason = leftReasonIn;
		workId = id;
	}
	
	@Override
	public void run() {
		//不然该线程中创建handler会报错
		Looper.prepare();
		//获取数据请求服务器数据
		SharedPreferences prefs = owner.getSharedPreferences("search",
				Context.MODE_PRIVATE);
		// An empty user id is sent when none is stored.
		String myUserID = prefs.getString("userID","");
		
		
		String url = "";
		String result = "";
		//post方式
		List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
		valuePairs.add(new BasicNameValuePair("workParam.myUserID", myUserID));
		valuePairs.add(new BasicNameValuePair("workParam.beginDate", beginDate));
		valuePairs.add(new BasicNameValuePair("workParam.endDate", endDate));
		valuePairs.add(new BasicNameValuePair("workParam.memName", memName));
		valuePairs.add(new BasicNameValuePair("workParam.memType", memType));
		valuePairs.add(new BasicNameValuePair("workParam.memCalling", memCalling));
		valuePairs.add(new BasicNameValuePair("workParam.jobFunctionID", jobFunctionId));
		valuePairs.add(new BasicNameValuePair("workParam.otherPosition", otherPosition));
		valuePairs.add(new BasicNameValuePair("workParam.description", description));
		valuePairs.add(new BasicNameValuePair("workParam.leftReason", leftReason));
		// workId must not be null, since equals on it would throw before any message is sent.
		if( workId.equals("") ){
			url = ApiUrls.createWorkExpUrl;
		}
		else{
			url = ApiUrls.updateWorkExpUrl;
			valuePairs.add(new BasicNameValuePair("workParam.id", workId));
		}
		result = HttpUtils.postFormWithCookie(url, valuePairs, SearchPrefs.getCount(owner), SearchPrefs.getPassword(owner), owner);
		System.out.println("++++++++++++++++++++++保存简历返回值="+result);
		//根据请求返回数据设置消息并发送消息到handler
		Message msg = new Message();
		// The helper's "0" maps to 1, which WorkExEditHandler shows as a hint toast instead of a
		// success.
		if( result.equals("0") ){
			msg.what = 1;
		}
		else{
			// Create and update responses have different shapes, so each is checked its own way.
			if( workId.equals("") ){
				try {
					JSONObject obj = new JSONObject(result);
					if(obj.getString("flag").equals("0")){
						msg.what = 2;
					}else{
						msg.what=3;
					}
					
				} catch (JSONException e) {	
					msg.what = 3;
					e.printStackTrace();
				}
			}
			else{
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(result);
					JSONObject workObject = (JSONObject) jsonObject.get("workInfo");
					String id = workObject.getString("id");
					// e.g. sending id "42" and getting workInfo.id "42" back gives 2; "43" gives
					// 3, and a response with no workInfo throws JSONException, which also gives 3.
					if( workId.equals(id) ) msg.what = 2;
					else msg.what = 3;
				} catch (JSONException e) {
					msg.what = 3;
					e.printStackTrace();
				}
			}
		}
		owner.handler.sendMessage(msg);
		// Quitting before loop makes loop return at once, so the thread ends right after the
		// message is sent.
		Looper.myLooper().quit();
		Looper.loop();
		
	}

}
