/*
 * Runs off the UI thread to add the position in PostInfoFragment.companyDetail to the user's
 * favourites, posting the user id, the position id and an empty note with the stored account
 * credentials. It writes the server's result code into the shared PostInfoFragment.applyState and
 * then sends message 2, or message 4 on a JSON error, so PostInfoHandler reads the code only after
 * it is set. PostInfoFragment.checkPassCount starts it only when a resume id is stored.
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
 * 收藏职位
 */
class CheckPassCountThread extends Thread {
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
		if (!result.equals("0")) {
			try {
				JSONObject json = new JSONObject(result);
				// The server's "flag" value is taken as applyState as is, and PostInfoHandler
				// reads it for message 2.
				PostInfoFragment.applyState = json.getInt("flag");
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
			// On a "0" reply the state is set to 2, which has no case in the handler's favourite
			// branch, so the handler's default branch shows the generic error toast.
			PostInfoFragment.applyState = 2;// 请求失败
			Message message = new Message();
			message.what = 2;
			PostInfoFragment.handler.sendMessage(message);
		}
	}
}
