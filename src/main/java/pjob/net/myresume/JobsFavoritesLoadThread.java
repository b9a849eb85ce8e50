/*
 * Fetches one page of up to 20 favourite jobs for the stored userID with a cookie-carrying POST,
 * decodes each array entry with Gson into the activity's favorites list, and posts a code to the
 * activity's handler. The codes are 0 for a "0" response, 1 for a literal null list, 2 after
 * parsing and 3 on bad JSON.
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

import pjob.net.bean.Jobs_Favoritesbean;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

class JobsFavoritesLoadThread extends Thread {

	final Jobs_Favorites jobsFavorites;

	JobsFavoritesLoadThread(Jobs_Favorites jobsFavorites) {
		this.jobsFavorites = jobsFavorites;
	}

	public void run() {
		Looper.prepare();
		SharedPreferences share = this.jobsFavorites.context
				.getSharedPreferences("search", Context.MODE_PRIVATE);
		// An unset userID is sent as an empty string.
		String myUserID = share.getString("userID", "");

		String postUrl = ApiUrls.favouritePostListUrl;
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("param.userID", myUserID));
		nameValuePairs.add(new BasicNameValuePair("skipToPage", Integer
				.toString(this.jobsFavorites.pageIndex)));
		nameValuePairs.add(new BasicNameValuePair("pageSize", Integer
				.toString(20)));

		String response = HttpUtils.postFormWithCookie(postUrl, nameValuePairs,
				SearchPrefs.getCount(this.jobsFavorites),
				SearchPrefs.getPassword(this.jobsFavorites), this.jobsFavorites);

		System.out.println(response);
		System.out.println("行业为+   会员ID=");
		System.out.println();

		Message message = new Message();

		if (response.equals("0")) {
			message.what = 0;
		} else if (response.equals("{\"usrePostList\":null}")) {
			message.what = 1;
		} else {
			try {
				JSONObject jobj = new JSONObject(response);
				// Reads the same "usrePostList" key the server uses for interviews; a null entry is
				// read as an empty list.
				JSONArray jarr = jobj.get("usrePostList") == JSONObject.NULL ? new JSONArray()
						: jobj.getJSONArray("usrePostList");
				System.out.println(jarr.toString());

				for (int i = 0; i < jarr.length(); i++) {
					JSONObject obj = jarr.getJSONObject(i);
					Gson gson = new Gson();
					Jobs_Favoritesbean favorite = gson.fromJson(obj.toString(),
							Jobs_Favoritesbean.class);
					// Each entry is added to favorites from this background thread; a
					// JSONException part way through the array leaves the earlier entries in place
					// and reports 3.
					this.jobsFavorites.favorites.add(favorite);

					System.out.println(favorite.toString());
				}
				// Code 2 is set after the loop, so an empty array still reports 2.
				// JobsFavoritesHandler then ends paging because the size is 0, not 20.
				message.what = 2;
			} catch (JSONException e) {

				message.what = 3;
				e.printStackTrace();
			}

		}

		this.jobsFavorites.handler.sendMessage(message);
		// Quit first so loop() returns and this thread ends.
		Looper.myLooper().quit();
		Looper.loop();
	}
}
