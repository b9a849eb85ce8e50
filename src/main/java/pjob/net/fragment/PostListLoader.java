/*
 * Fetches the positions of fragment.memId on a background thread, parses the "memPostList" array
 * into companybean objects with Gson, and stores them in the fragment's companyList. It ends by
 * sending one message to the fragment's handler: 0 for a failed request, 1 once at least one item
 * is parsed, and 2 for a missing list or bad JSON.
 */
package pjob.net.fragment;

import android.os.Message;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.bean.companybean;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

/**
 * 获取会员的职位列表
 */
class PostListLoader extends Thread {

	PostListLoader(PostListFragment2 fragment) {
		this.fragment = fragment;
	}

	public void run() {
		// The list is cleared before the request, so a failed load leaves it empty rather than
		// keeping the old items.
		if (fragment.companyList == null) {
			fragment.companyList = new ArrayList();
		}
		fragment.companyList.clear();
		String url = ApiUrls.getPosByMemIdUrl;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memId", fragment.memId));
		String result = HttpUtils.postForm(url, params, fragment.activity);
		Message msg = new Message();
		// A new Message starts with what set to 0, so an empty array also ends up reported as 0,
		// the same code as a failed request.
		if (result.equals("0")) {
			msg.what = 0;
		} else {
			try {
				JSONObject jsonObject = new JSONObject(result);
				String memPostList = jsonObject.getString("memPostList");
				// The list field can come back as the text "null" or as an empty string, and both
				// count as no data.
				if (memPostList.equals("null") || memPostList.equals("")
						|| memPostList == null) {
					msg.what = 2;
				} else {
					JSONArray resultMemList = new JSONArray(memPostList);
					if (resultMemList != null) {
						int size = resultMemList.length();
						Gson gson = new Gson();
						for (int i = 0; i < size; i++) {
							JSONObject info = resultMemList.getJSONObject(i);
							companybean company = gson.fromJson(
									info.toString(), companybean.class);
							String updateDate = info.getString("updateDate");
							// Dates longer than 10 characters keep only their first 10; a
							// 19-character date-time keeps characters 0 to 9.
							if (!updateDate.equals("") && updateDate != null
									&& updateDate.length() > 10) {
								company.setUpdatetime(updateDate.substring(0,
										10));
							}
							fragment.companyList.add(company);
							msg.what = 1;
						}
					}
				}
			} catch (JSONException e) {
				msg.what = 2;
				L.e(e.toString());
			}
		}
		fragment.handler.sendMessage(msg);
	}

	final PostListFragment2 fragment;
}
