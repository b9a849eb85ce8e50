/*
 * Background job that posts a form for page 1 of the "stu" website job list and turns up to six
 * entries of the "ps" array into companybean objects in the fragment's companyBeans list. It
 * reports the outcome to fragment.messageHandler as a what code: 3 when parsed, 4 for a
 * {"ps":null} reply or a parse failure, and 5 for a "0" reply.
 */
package pjob.net.fragment;

import android.os.Message;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import pjob.net.bean.companybean;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

/**
 * 加载company bean列表的线程
 */
class CompanyBeanLoadThread extends Thread {

	final HomePageFragment fragment;

	CompanyBeanLoadThread(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		String url = ApiUrls.getJobsUrl;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("param.website", "stu"));
		params.add(new BasicNameValuePair("param.pageCode", "1"));
		String response = HttpUtils.postForm(url, params, fragment.activity);

		Message resultMsg = new Message();
		if (response.equals("0")) {
			resultMsg.what = 5;
		} else if (response.equals("{\"ps\":null}")) {
			resultMsg.what = 4;
		} else {
			try {
				JSONObject jsonObject = new JSONObject(response);
				fragment.app.setExtraInfo(jsonObject);
				JSONArray array = (JSONArray) jsonObject.get("ps");
				System.out.println(array.toString());
				// The list is cleared before refilling, so each run replaces the previous results
				// rather than appending to them.
				if (fragment.companyBeans != null && fragment.companyBeans.size() > 0) {
					fragment.companyBeans.clear();
				}
				// Caps the list at six: an array of 10 yields indexes 0 to 5, and one of 3 yields
				// 0 to 2.
				for (int i = 0; i < (array.length() > 6 ? 6 : array.length()); i++) {
					JSONObject jsonItem = array.getJSONObject(i);
					Gson gson = new Gson();
					companybean companyBean = gson.fromJson(jsonItem.toString(),
							companybean.class);
					fragment.companyBeans.add(companyBean);
				}
				resultMsg.what = 3;
			} catch (Exception e) {
				// Any parse failure, including a missing "ps" key, is reported with the same code
				// as an empty reply.
				resultMsg.what = 4;
				e.printStackTrace();
			}
		}
		fragment.messageHandler.sendMessage(resultMsg);
	}
}
