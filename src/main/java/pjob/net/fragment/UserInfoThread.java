/*
 * Background thread that waits 500 ms and then posts the owner's memId to the member-info URL. A
 * result of "0" sends message 2 to the owner's handler. Any other result has its "memInfo" object
 * stored through UserPrefs under that memId, and message 1 is sent even if parsing that JSON
 * failed.
 */
package pjob.net.fragment;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;
import pjob.net.util.UserPrefs;

class UserInfoThread extends Thread {
	final MemberInfoFragment owner;

	UserInfoThread(MemberInfoFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		String url = ApiUrls.getMemByMemIdUrl;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memId", owner.memId));
		String result = HttpUtils.postForm(url, params, owner.activity);
		if (result.equals("0")) {
			Message message = new Message();
			message.what = 2;
			owner.handler.sendMessage(message);
		} else {
			try {
				JSONObject object = new JSONObject(result);
				JSONObject info = object.getJSONObject("memInfo");
				UserPrefs.setCompanyIntroduce(
						owner.activity, owner.memId, info.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Message message = new Message();
			message.what = 1;
			owner.handler.sendMessage(message);
		}
	}
}
