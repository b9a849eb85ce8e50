/*
 * Sends the user's total worked years, months and company count through the cookie post with
 * account values from SearchPrefs, on a background thread. The outcome reaches
 * MyResumeWorkExDesc's handler as 1 when the helper returns "0", 2 when the body is exactly the
 * quoted string "1", and 3 for anything else.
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

import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

class SaveWorkYearThread extends Thread {
	final MyResumeWorkExDesc owner;
	private final String workedMonth;
	private final String workedComNumber;
	private final String  workedYear;
	SaveWorkYearThread(MyResumeWorkExDesc mrd, String workedYearIn, String workedMonthIn, String workedComNumberIn){
		owner = mrd;
		workedYear = workedYearIn;
		workedMonth = workedMonthIn;
		workedComNumber = workedComNumberIn;
	}
	@Override
	public void run() {
		//不然该线程中创建handler会报错
		Looper.prepare();
		//获取数据请求服务器数据
		SharedPreferences prefs = owner.getApplicationContext()
				.getSharedPreferences("search",
						Context.MODE_PRIVATE);
		// An empty user id is sent when none is stored.
		String myUserID = prefs.getString("userID","");
		String url = ApiUrls.mobileUpdateWorkYearUrl;
		String result = "";
		//post方式
		List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
		valuePairs.add(new BasicNameValuePair("perInfo.myUserID", myUserID));
		valuePairs.add(new BasicNameValuePair("perInfo.workedYear", workedYear));
		valuePairs.add(new BasicNameValuePair("perInfo.workedMonth", workedMonth));
		valuePairs.add(new BasicNameValuePair("perInfo.workedComNumber", workedComNumber));
		result = HttpUtils.postFormWithCookie(url, valuePairs, SearchPrefs.getCount(owner), SearchPrefs.getPassword(owner), owner);
		System.out.println("workedYear:"+url);
		System.out.println("++++++++++++提交工作年限返回的数据："+result);
		//根据请求返回数据设置消息并发送消息到handler
		Message msg = new Message();
		if( result.equals("0") ){
			msg.what = 1;
		}
		else{
			// The raw body is compared with its quotes: a JSON string response "1" gives 2, while
			// a bare 1 or any other text gives 3.
			if(result.equals("\"1\"")){
				msg.what = 2;
			}else{
				msg.what =3;
			}
		}
		owner.handler.sendMessage(msg);
		// Quitting before loop makes loop return at once, so the thread ends right after the
		// message is sent.
		Looper.myLooper().quit();
		Looper.loop();
	}

}
