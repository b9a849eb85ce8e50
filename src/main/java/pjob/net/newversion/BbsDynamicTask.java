/*
 * Polls the forum for new-activity counts on a background thread and stores them in the search
 * preferences. MyResumeCenterView.getBbsNew starts it after user data has been applied. It reports
 * nothing back to the UI; code that reads those saved values later sees the new counts.
 */
package pjob.net.newversion;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;
import pjob.net.util.NetLogger;

/**
 * bbs新动态.
 */
class BbsDynamicTask implements Runnable {

	@Override
	public void run() {
		try {
			List<NameValuePair> listParams = new ArrayList<NameValuePair>();
			// 帖子用户id
			
			listParams.add(new BasicNameValuePair("forumUserId", SearchPrefs.getForumUserId(null)));
			String url = "http://bbs.forum.example/queryIndexDynamic.do"; // 新动态查询url地址
			String result = HttpUtils.postForm(url, listParams, MyResumeCenterView.activity);
			// A reply of "0" leaves the previously saved counts untouched.
			if (!"0".equals(result)) {
				JSONObject jo = new JSONObject(result);
				SearchPrefs.saveSearchValue("bbs_total_new", jo.getString("bbs_total_new"));
				SearchPrefs.saveSearchValue("bbs_new", jo.getString("bbs_new"));
			}
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
	}
}
