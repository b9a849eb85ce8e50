/*
 * Fetches one page of up to 20 resume views for the stored userID with a cookie-carrying POST,
 * stores the parsed list in the activity's fetchedItems field, and posts a code to the activity's
 * handler. The codes are 0 for a "0" response, 1 for a literal null resumeList, 2 after parsing,
 * and 3 on bad JSON.
 */
package pjob.net.myresume;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.bean.ResumeCenterPosBean;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;
import pjob.net.util.JsonParser;
import pjob.net.util.NetLogger;

class WhoSeeMeLoadThread extends Thread {
	final WhoSeeMe whoSeeMe;

	WhoSeeMeLoadThread(WhoSeeMe whoSeeMe) {
		this.whoSeeMe = whoSeeMe;
	}

	public void run() {

		SharedPreferences share = this.whoSeeMe.context.getSharedPreferences(
				"search", Context.MODE_PRIVATE);
		String myUserID = share.getString("userID", "");

		String postUrl = ApiUrls.resumeViewListUrl;

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("param.userID", myUserID));
		nameValuePairs.add(new BasicNameValuePair("skipToPage",
				Integer.toString(whoSeeMe.pageIndex)));
		nameValuePairs.add(new BasicNameValuePair("pageSize", Integer
				.toString(20)));

		String response = HttpUtils.postFormWithCookie(postUrl, nameValuePairs,
				SearchPrefs.getCount(this.whoSeeMe),
				SearchPrefs.getPassword(this.whoSeeMe), this.whoSeeMe);

		Message message = new Message();

		if (response.equals("0")) {
			message.what = 0;
		} else if (response.equals("{\"resumeList\":null}")) {
			message.what = 1;
		} else {
			JSONObject jobj;
			try {
				jobj = new JSONObject(response);
				
				// A missing resumeList key throws JSONException, which reports code 3.
				List<ResumeCenterPosBean> pBeans = JsonParser
						.parseList(
								jobj.getString("resumeList"),
								ResumeCenterPosBean.class);
				// fetchedItems is replaced rather than appended to, and the previous list is not
				// cleared here the way InterviewLoadThread clears pendingItems.
				this.whoSeeMe.fetchedItems=pBeans;
				message.what = 2;
			} catch (JSONException e) {
				message.what = 3;
				NetLogger.logError(e.toString());
			}

		}

		this.whoSeeMe.handler.sendMessage(message);
	}
}
