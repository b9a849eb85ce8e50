/*
 * Fetches a member's info by memId after a half-second pause and saves the memInfo JSON into
 * introducePrefs. It then tells ProfileActivity's handler 2 when the reply is "0", and otherwise 1
 * so showProfile can read the saved text.
 */
package pjob.net.search;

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

class ProfileLoadThread extends Thread {
	
	final ProfileActivity activity;
	
	ProfileLoadThread(ProfileActivity activity) {
	    super();
		this.activity = activity;
	}
	
	public void run() {
        Looper.prepare();
        try {
            // An interrupted sleep is only logged, and the request still runs.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        /*向服务器发出请求*/
        String url = ApiUrls.getMemByMemIdUrl;
        /*post的数据*/
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("memId", activity.memId));
        
        /*返回结果*/
        String ret = HttpUtils.postForm(url, params, activity.context);
        if (ret.equals("0")) {
            Message message  = new Message();
            message.what=2;
            activity.handler.sendMessage(message);
            
        } else {
            // A parse failure is only printed and message 1 is still sent, so showProfile reads
            // whatever introducePrefs already held.
            try {
                JSONObject jsonObject = new JSONObject(ret).getJSONObject("memInfo");
                activity.introducePrefs.saveCompanyIntroduce(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Message message  = new Message();
            message.what=1;
            activity.handler.sendMessage(message);
        }
        
        // Quitting before loop makes loop return at once, so run ends instead of blocking on the
        // prepared Looper.
        Looper.myLooper().quit();
        Looper.loop();
    }
	
}
