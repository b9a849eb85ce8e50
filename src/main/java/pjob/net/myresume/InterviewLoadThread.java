/*
 * Fetches one page of up to 20 interview invitations for the stored userID on a background thread
 * and puts the parsed list in the activity's pendingItems field. It then posts 0 for a "0"
 * response, 1 for a literal null list, 2 after parsing and 3 on bad JSON. The visible list is not
 * touched here, because InterviewHandler calls flushPending on code 2.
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

class InterviewLoadThread extends Thread {

	final Interview interview;

	InterviewLoadThread(Interview interview) {
		this.interview = interview;
	}

	public void run() {
		SharedPreferences share = this.interview.context
				.getSharedPreferences("search", Context.MODE_PRIVATE);
		String myUserID = share.getString("userID", "");

		String postUrl = ApiUrls.invitePostListUrl;

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("param.userID", myUserID));
		nameValuePairs.add(new BasicNameValuePair("skipToPage",
				Integer.toString(this.interview.pageIndex)));
		nameValuePairs.add(new BasicNameValuePair("pageSize", Integer
				.toString(20)));

		String response = HttpUtils.postFormWithCookie(postUrl, nameValuePairs,
				SearchPrefs.getCount(this.interview),
				SearchPrefs.getPassword(this.interview), this.interview);

		Message message = new Message();

		if (response.equals("0")) {
			message.what = 0;
		} else if (response.equals("{\"usrePostList\":null}")) {
			message.what = 1;
		} else {
			JSONObject jobj;
			try {
				jobj = new JSONObject(response);

				// The previous pendingItems list is emptied before it is replaced, so anything
				// still holding that old list sees it cleared.
				if (this.interview.pendingItems!=null) {
					this.interview.pendingItems.clear();
				}
				// A missing usrePostList key makes getString throw JSONException, which gives code
				// 3.
				List<ResumeCenterPosBean> pBeans = JsonParser.parseList(
						jobj.getString("usrePostList"),
						ResumeCenterPosBean.class);
				this.interview.pendingItems = pBeans;

				message.what = 2;
			} catch (JSONException e) {
				message.what = 3;
				e.printStackTrace();
			}

		}
		this.interview.handler.sendMessage(message);
	}

}
