/*
 * Runs off the UI thread to submit a job application for the position in
 * PostInfoFragment.companyDetail. It form-posts the stored resume id, the position id and a
 * reapply flag of "0", sending the stored account credentials along with the request. The outcome
 * goes into the shared static PostInfoFragment.applyState and is announced to the static handler
 * as message 1, or as message 4 when the reply is not the expected JSON. PostInfoHandler picks its
 * toast from applyState, so applyState must be written before the message is sent.
 */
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
		// A reply of "0" is treated as a failed request, so parsing is skipped and applyState 3 is
		// reported under message 1.
		if (!result.equals("0")) {
			try {
				JSONObject json = new JSONObject(result);
				JSONObject obj = json.getJSONObject("userPost");
				// passCount from "userPost" becomes applyState, which PostInfoHandler reads for
				// message 1.
				PostInfoFragment.applyState = obj.getInt("passCount");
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
