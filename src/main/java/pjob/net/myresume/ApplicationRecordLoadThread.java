/*
 * Fetches one page of up to 20 application records for the stored user on a background thread,
 * appends each Gson-decoded entry to the activity's records list, and reports the outcome to the
 * activity's handler through message.what. The codes are 0 when the response is "0", 1 for a null
 * or empty list, 2 when at least one record was added, and 3 when the JSON cannot be parsed. The
 * page number comes from pageIndex, which the next-page listener raises before calling
 * loadRecords.
 */
package pjob.net.myresume;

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

class ApplicationRecordLoadThread extends Thread {
	final Application_record applicationRecord;

	ApplicationRecordLoadThread(Application_record applicationRecord) {
		this.applicationRecord = applicationRecord;
	}

	public void run() {
		Looper.prepare();
		SharedPreferences share = this.applicationRecord.context
				.getSharedPreferences("search", Context.MODE_PRIVATE);
		// Reads the resId preference, not the userID key the other loaders use; when it is unset,
		// the literal text "null" is posted as the user ID.
		String userID = share.getString("resId", "null");

		String postUrl = ApiUrls.getApplyPostListUrl;
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("param1.userID", userID));
		nameValuePairs.add(new BasicNameValuePair("skipToPage", Integer
				.toString(this.applicationRecord.pageIndex)));
		nameValuePairs.add(new BasicNameValuePair("pageSize", Integer
				.toString(20)));

		System.out.println(postUrl + "  " + nameValuePairs.toString());

		String response = HttpUtils.postFormWithCookie(postUrl, nameValuePairs,
				SearchPrefs.getCount(this.applicationRecord),
				SearchPrefs.getPassword(this.applicationRecord),
				this.applicationRecord);

		System.out.println(response);
		System.out.println("行业为+   会员ID=");
		System.out.println();

		Message message = new Message();

		// A body of exactly "0" is reported as code 0 without any parsing.
		if (response.equals("0")) {
			message.what = 0;
		} else if (response.equals("{\"userPostList\":null}")) {
			message.what = 1;
		} else {
			try {
				JSONObject jobj = new JSONObject(response);
				// A null entry is read as an empty list.
				JSONArray jarr = jobj.get("userPostList") == JSONObject.NULL ? new JSONArray()
						: jobj.getJSONArray("userPostList");
				System.out.println(jarr.toString());
				message.what = 1;

				for (int i = 0; i < jarr.length(); i++) {
					JSONObject obj = jarr.getJSONObject(i);
					Gson gson = new Gson();
					App_record record = gson.fromJson(obj.toString(),
							App_record.class);
					// Records are added to the activity's list from this background thread, and
					// nothing here clears the list first.
					this.applicationRecord.records.add(record);

					// Set only inside the loop, so an empty array leaves what = 1, which the
					// handler treats as no records.
					message.what = 2;

					System.out.println(record.toString());
				}

			} catch (JSONException e) {

				// A malformed body, or a userPostList that is neither an array nor null, ends as
				// code 3; records decoded before the error stay in the list.
				message.what = 3;
				e.printStackTrace();
			}
		}

		this.applicationRecord.handler.sendMessage(message);
		// The looper is quit first, so Looper.loop() returns and this thread ends.
		Looper.myLooper().quit();
		Looper.loop();
	}
}
