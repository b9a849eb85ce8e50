/*
 * Asks the server to recover the password for the entered email on a worker thread and passes the
 * reply to the page's handler. A "0" response gives code 1, and a JSON reply with a non-empty
 * resultMsg gives 2 with that text. An empty resultMsg gives 3 with no text, and unparsable output
 * gives 3 carrying the raw response.
 */
package pjob.net.newversion;

import android.os.Looper;
import android.os.Message;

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
 * 忘记密码申请线程
 */
class FindPswThread extends Thread {
	final MyResumeCenterFindPswPage page;
	
	/** 以用户输入的邮箱为用户名查询密码 */
	private final String email;

	FindPswThread(MyResumeCenterFindPswPage page, String email) {
		super();
		this.page = page;
		this.email = email;
	}

	@Override
	public void run() {
		Looper.prepare();
		String api = ApiUrls.getUserPasswordMobileUrl;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user.email", email));

		String result = HttpUtils.postFormWithCookie(api, params, SearchPrefs
				.getCount(page.context), SearchPrefs.getPassword(page.context),
				page.context);
		Message msgSendEmail = new Message();
		if (result.equals("0")) {
			msgSendEmail.what = 1;
		} else {
			try {
				JSONObject jsonObj = new JSONObject(result);
				// getString throws JSONException when resultMsg is absent, which lands in the
				// catch with the raw result attached.
				String msg = jsonObj.getString("resultMsg");
				if (!msg.equals("")) {
					msgSendEmail.what = 2;
					msgSendEmail.obj = msg;
				} else {
					msgSendEmail.what = 3;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				msgSendEmail.what = 3;
				msgSendEmail.obj = result;
			}
		}

		page.handler.sendMessage(msgSendEmail);
		Looper.loop();
	}
}
