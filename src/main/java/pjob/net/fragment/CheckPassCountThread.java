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
 * 收藏职位
 */
class CheckPassCountThread extends Thread {
	/**
	 * Sends the request to ApiUrls.applyPostUrl, passing the resume id as param.userID.
	 */
	@Override
	public void run() {
		String postUrl = ApiUrls.applyPostUrl;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("param.userID",
				PostInfoFragment.resId));
		params.add(new BasicNameValuePair("param.posIdStr", Integer
				.toString(PostInfoFragment.companyDetail.getPosId())));
		params.add(new BasicNameValuePair("param.reApplyFlag", "0"));
		String result = HttpUtils.postFormWithCookie(postUrl, params,
				SearchPrefs.getCount(PostInfoFragment.activity),
				SearchPrefs.getPassword(PostInfoFragment.activity),
				PostInfoFragment.activity);
		if (!result.equals("0")) {
			try {
				JSONObject json = new JSONObject(result);
				JSONObject obj = json.getJSONObject("userPost");
				// passCount from "userPost" becomes applyState, which PostInfoHandler reads for
				// message 2.
				PostInfoFragment.applyState = obj.getInt("passCount");
				System.out.println(PostInfoFragment.applyState);
				Message message = new Message();
				message.what = 2;
				PostInfoFragment.handler.sendMessage(message);
			} catch (JSONException e) {
				Message message = new Message();
				message.what = 4;// 解析异常
				PostInfoFragment.handler.sendMessage(message);
				L.e(e.toString());
			}
		} else {
			// A failed request sets applyState 2, which has no case for message 2, so the generic
			// error toast is shown.
			PostInfoFragment.applyState = 2;// 请求失败
			Message message = new Message();
			message.what = 2;
			PostInfoFragment.handler.sendMessage(message);
		}
	}
}
