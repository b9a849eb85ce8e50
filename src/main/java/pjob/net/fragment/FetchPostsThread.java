/*
 * Posts the member id from a worker thread and reports one of three codes to the fragment's
 * handler. A non-empty memPostList is saved in UserPrefs under that member id.
 */
package pjob.net.fragment;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;
import pjob.net.util.UserPrefs;

/**
 * 获取会员的职位列表，存入 UserPrefs 后由 ResultHandler 读出：
 * 1 已保存，0 没有数据，3 网络失败。
 */
class FetchPostsThread extends Thread {
	final PostListFragment fragment;

	FetchPostsThread(PostListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memId", fragment.memberIdArg));
		String result = HttpUtils.postForm(ApiUrls.getPosByMemIdUrl, params, fragment.activity);
		// 3 is the default, so a "0" reply and a JSON error both end as 3.
		int what = 3;
		if (!result.equals("0")) {
			try {
				String memPostList = new JSONObject(result).getString("memPostList");
				// The text "null", an empty string and "[]" all count as no data, and nothing is
				// stored in that case.
				if (memPostList.equals("null") || memPostList.equals("") || memPostList.equals("[]")) {
					what = 0;
				} else {
					UserPrefs.setEmployOccupation(fragment.activity, fragment.memberIdArg, memPostList);
					what = 1;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The handler receives only the code; the list itself is read back from UserPrefs.
		fragment.handler.sendEmptyMessage(what);
	}
}
