/*
 * Posts the edited basic-info form to the server on a worker thread and reports the result to the
 * page's handler. Fourteen form values are passed in at construction. Marital status, card number
 * and card type are read from the page when run executes, so they must be set on the page before
 * start. A "0" response gives message 1, and a reply whose flag is "0" gives 2 and updates several
 * cached prefs. Any other flag or a JSON error gives 3.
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

/**
 * 保存用户的基本信息
 */
class BasicInfoSaveThread extends Thread {

	final MyResumeBasicInfoPage page;
	
	/**
	 * Form values captured at construction; because they are final, a save sends them as they were
	 * when the thread was built.
	 */
	private final String userName,sex,birthday,nationality,height,domicile,
	location,mobileNum,relationPhone,email,selfDescription,degreeId,
	degreeScript,workedYear;
	
	BasicInfoSaveThread(MyResumeBasicInfoPage page, String userName, String sex, String birthday, String nationality, String height, String domicile, String location, String mobileNum, String relationPhone, String email, String selfDescription, String degreeId, String degreeScript, String workedYear){
		super();
		this.page = page;
		this.userName = userName;
		this.sex = sex; 
		this.birthday = birthday; 
		this.nationality = nationality; 
		this.height = height; 
		this.domicile = domicile; 
		this.location = location; 
		this.mobileNum = mobileNum; 
		this.relationPhone = relationPhone; 
		this.email = email; 
		this.selfDescription = selfDescription; 
		this.degreeId = degreeId; 
		this.degreeScript = degreeScript; 
		this.workedYear = workedYear;
	}
	
	@Override
	public void run() {
		Looper.prepare();
		SharedPreferences sharedPrefs = page.getApplicationContext().getSharedPreferences("search", Context.MODE_PRIVATE);
		// A missing userID is sent as an empty string.
		String userId = sharedPrefs.getString("userID", "");
		String api = ApiUrls.createPerInfoUrl;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		//userID: id
		params.add(new BasicNameValuePair("perParam.myUserID", userId));
		params.add(new BasicNameValuePair("perParam.userName", userName));
		params.add(new BasicNameValuePair("perParam.sex", sex));
		params.add(new BasicNameValuePair("perParam.birthday", birthday));
		params.add(new BasicNameValuePair("perParam.nationality", nationality));
		params.add(new BasicNameValuePair("perParam.height", height));
		params.add(new BasicNameValuePair("perParam.maritalStatus", page.maritalStatus));
		params.add(new BasicNameValuePair("perParam.domicile", domicile));
		params.add(new BasicNameValuePair("perParam.location", location));
		params.add(new BasicNameValuePair("perParam.mobileNum", mobileNum));
		params.add(new BasicNameValuePair("perParam.relationPhone", relationPhone));
		params.add(new BasicNameValuePair("perParam.email", email));
		// imNum is always sent as an empty string.
		params.add(new BasicNameValuePair("perParam.imNum", ""));
		params.add(new BasicNameValuePair("perParam.selfDescription", selfDescription));
		params.add(new BasicNameValuePair("perParam.cardNum", page.cardNum));
		params.add(new BasicNameValuePair("perParam.cardType", page.cardType));
		params.add(new BasicNameValuePair("perParam.degreeID", degreeId));
		params.add(new BasicNameValuePair("perParam.degreeScript", degreeScript));
		params.add(new BasicNameValuePair("perParam.workedYear", workedYear));
		
		// Unlike ApplySendRecordsLoader and ResumeStatusLoader, this post uses postForm and passes
		// no account credentials.
		String result = HttpUtils.postForm(api, params, page.context);
		Message msg = new Message();
		// A result of "0" maps to 1, which BasicInfoHandler shows as the network-parameters toast.
		if (result.equals("0")) {
			msg.what = 1;
		}else {
			try {
				JSONObject jsonObj = new JSONObject(result);
				//获得操作结果
				String flag = jsonObj.getString("flag");
				
				//如果保存成功则更新缓存中的数据
				if(flag.equals("0")) {
					//调用handler对象发送一个消息，消息为保存成功
					msg.what = 2;
					//更新缓存中的简历邮箱信息
					SharedPreferences preferences = page.getSharedPreferences("search", Context.MODE_PRIVATE);
					// Key 7 takes the new email only when the stored perName equals the account
					// from SearchPrefs.getCount; for example, if both hold the same address, key 7
					// is rewritten. Keys 12, 27 and 28 always take email, mobile and contact
					// phone, and key 29 is emptied.
					String userEmail = preferences.getString("perName", "");
					if(userEmail.equals(SearchPrefs.getCount(page))){
						new SearchPrefs(7, email, page);
					}
					new SearchPrefs(12, email, page);
					new SearchPrefs(27, mobileNum, page);
					new SearchPrefs(28, relationPhone, page);
					new SearchPrefs(29, "", page);
				}else {
					//调用handler对象发送一个消息，消息为保存失败
					msg.what = 3;
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				msg.what = 3;
			}
		}
		
		// The pref writes above finish before the handler is told of the result.
		page.handler.sendMessage(msg);
		// The message is sent before loop(); the looper is told to quit first, so loop() returns and the thread ends.
		Looper.myLooper().quit();
		Looper.loop();
	}
	
}
