/*
 * Runs on a worker thread: posts the stored Weibo id as a form to the unbind endpoint and reports
 * the outcome to SettingActivity.handler.
 */
package pjob.net.tab;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

class UnbindRunnable implements Runnable {
	final SettingActivity activity;
	
	UnbindRunnable(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		String url = ApiUrls.unboundWeiboUrl;
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("WeiboId", SearchPrefs.getWeiboId(activity.activity)));
		
		System.out.println("解除绑定url="+url+" "+params);
		String result = HttpUtils.postForm(url, params, activity.activity);

		// A postForm result of "0" is treated as a network failure (message 2). Otherwise the body
		// must be JSON whose "message" is "1" for success (message 1); any other value or an
		// unparseable body gives message 0.
		if (result.equals("0")) {
			activity.handler.sendEmptyMessage(2);
		} else {

			try {
				JSONObject object = new JSONObject(result);

				if (object.getString("message").equals("1")) {
					activity.handler.sendEmptyMessage(1);

				} else {
					activity.handler.sendEmptyMessage(0);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				activity.handler.sendEmptyMessage(0);
			}

		}
	}
}
