/*
 * Fetches one page of sent-resume records on a worker thread and reports the outcome to the
 * screen's handler as a message code. It posts the stored resId, the current page and a page size
 * of 20 with cookie credentials, and appends each parsed record to records.appRecords. The code is
 * 0 for a "0" response, 1 when there are no records, 2 once at least one record was added and 3 on
 * a JSON error. The list is filled here, and ApplySendRecordsHandler reads it after the message
 * arrives.
 */
package pjob.net.newversion;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.bean.App_record;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

class ApplySendRecordsLoader extends Thread {

	final MyResumeCenterApplySendRecords records;

	ApplySendRecordsLoader(MyResumeCenterApplySendRecords records) {
		super();
		this.records = records;
	}

	@Override
	public void run() {
		Looper.prepare();
		SharedPreferences sharePrefs = records.context.getSharedPreferences("search",
				Context.MODE_PRIVATE);
		// A missing resId is sent as the literal text "null".
		String userId = sharePrefs.getString("resId", "null");
		String api = ApiUrls.getApplyPostListUrl;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("param1.userID", userId));
		params.add(new BasicNameValuePair("skipToPage", Integer
				.toString(records.page)));
		// This page size of 20 matches the size ApplySendRecordsHandler compares against to decide
		// whether more pages exist.
		params.add(new BasicNameValuePair("pageSize", "20"));
		String result = HttpUtils.postFormWithCookie(api, params, SearchPrefs
				.getCount(records.context), SearchPrefs
				.getPassword(records.context), records.context);
		System.out.println(result);
		System.out.println("行业为+   会员ID=" + "");
		System.out.println();
		// what defaults to 0, which finishes the page; an empty userPostList array is reported
		// like a null one.
		Message msg = new Message();
		// A response of exactly "0" gives code 0, which makes the handler close the screen.
		if (result.equals("0")) {
			msg.what = 0;
		} else if (result.equals("{\"userPostList\":null}")) {
			msg.what = 1;
		} else {
			try {
				JSONObject jsonObj = new JSONObject(result);
				// A missing userPostList key throws JSONException and leads to code 3.
				JSONArray postList = (JSONArray) jsonObj.get("userPostList");
				System.out.println(postList.toString());
				if (postList.length() == 0) {
					msg.what = 1;
				}
				for (int i = 0; i < postList.length(); i++) {
					JSONObject recordJson = postList.getJSONObject(i);
					App_record app_record = new Gson().fromJson(recordJson
							.toString(), App_record.class);
					records.appRecords.add(app_record);
					// what becomes 2 as soon as one record is added, so a page with 5 records ends
					// the loop with 2.
					msg.what = 2;
					System.out.println(app_record.toString());
				}
			} catch (JSONException e) {
				msg.what = 3;
				e.printStackTrace();
			}
		}
		records.handler.sendMessage(msg);
		// quit() is called before loop(), so loop() returns at once and the thread ends after
		// sending.
		Looper.myLooper().quit();
		Looper.loop();

	}
}
