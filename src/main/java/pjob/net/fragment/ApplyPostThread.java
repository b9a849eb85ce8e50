package pjob.net.fragment;

import android.os.Message;

import com.nostra13.universalimageloader.utils.L;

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
 * 申请职位
 */
class ApplyPostThread extends Thread {
	/**
	 * Sends the request to ApiUrls.favouriteUrl, with the stored count and password as cookie
	 * credentials.
	 */
	@Override
	public void run() {
		String postUrl = ApiUrls.favouriteUrl;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("param.userID",
				PostInfoFragment.userId));
		params.add(new BasicNameValuePair("param.posId", Integer
				.toString(PostInfoFragment.companyDetail.getPosId())));
		params.add(new BasicNameValuePair("param.note", ""));
		String result = HttpUtils.postFormWithCookie(postUrl, params,
				SearchPrefs.getCount(PostInfoFragment.activity),
				SearchPrefs.getPassword(PostInfoFragment.activity),
				PostInfoFragment.activity);
		// "0" from HttpUtils means the request failed; that is reported as applyState 3 on message
		// 1.
		if (!result.equals("0")) {
			try {
				JSONObject json = new JSONObject(result);
				// The server's "flag" value is taken as applyState as is, and PostInfoHandler
				// reads it for message 1.
				PostInfoFragment.applyState = json.getInt("flag");
				System.out.println(PostInfoFragment.applyState);
				Message message = new Message();
				message.what = 1;
				PostInfoFragment.handler.sendMessage(message);
			} catch (JSONException e) {
				Message message = new Message();
				message.what = 4;// 解析异常
				PostInfoFragment.handler.sendMessage(message);
				L.e(e.toString());
			}
		} else {
			PostInfoFragment.applyState = 3;// 请求失败
			Message message = new Message();
			message.what = 1;
			PostInfoFragment.handler.sendMessage(message);
		}
	}
}
