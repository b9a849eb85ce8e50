/*
 * Reports the device's push registration to the forum server on login, or signs the forum user
 * out, choosing by the tag id passed to the constructor. The constructor starts and enables the
 * push agent and reads its registration id on the calling thread. doInBackground then posts either
 * the user id, that id and the platform to cmd21 (tag 0), or the user id alone to cmd22 (tag 1),
 * and returns the raw reply.
 */
package pjob.net.bbs;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;

public class UploadDeviceTokenTask extends AsyncTask<String, String, String> {

	private static final String PLATFORM = "1";
	
	private Context mContext;
    private int currentTagId;
    private String registrationId;
    private PushAgent mPushAgent; 
    
	public UploadDeviceTokenTask(Context context, int tagId){
		mContext = context;
		currentTagId = tagId;
		
        mPushAgent = PushAgent.getInstance(mContext);
        mPushAgent.onAppStart();
        mPushAgent.enable();
        // Captured once here; doInBackground sends this stored value rather than reading a fresh
        // one.
        registrationId = mPushAgent.getRegistrationId();
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		String result = "";
		String forumUserId = SearchPrefs.getForumUserId(mContext);
		String deviceTokens = registrationId;
		// With no forum user or no registration id, nothing is sent and the result is empty; the
		// same happens for any tag other than 0 or 1.
		if("".equals(forumUserId) || "".equals(deviceTokens)){
			return result;
		}
		
		try{
			List<NameValuePair> pairList = new ArrayList<NameValuePair>();
			
			if(currentTagId == 0){
				// 登录
				pairList.add(new BasicNameValuePair("forumUserId", forumUserId));
				pairList.add(new BasicNameValuePair("device_tokens", deviceTokens));
				pairList.add(new BasicNameValuePair("platForm", PLATFORM));
				
				result = HttpUtils.postForm(HttpUrls.cmd21, pairList, mContext);
				
			}else if(currentTagId == 1){
				// 登出
				// store an empty value for entry 45
				new SearchPrefs(45, "", mContext);
				
		        pairList.add(new BasicNameValuePair("forumUserId", forumUserId));
				
		        result = HttpUtils.postForm(HttpUrls.cmd22, pairList, mContext);
			}
		}catch(Exception e){
			e.printStackTrace();
			result = "";
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
	}

}
