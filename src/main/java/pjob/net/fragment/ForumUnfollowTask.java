/*
 * Sends an unfollow request, actionType 1, for one forum on a background thread and posts one code
 * to BlockPostListFragment's handler. Result "1" gives 3, "-2" gives 7, a body of exactly "0"
 * gives 0, and any other result or exception gives 4.
 */
package pjob.net.fragment;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;

final class ForumUnfollowTask implements Runnable {

	private final BlockPostListFragment fragment;
	private final String forumId;

	ForumUnfollowTask(BlockPostListFragment fragment, String forumId) {
		this.fragment = fragment;
		this.forumId = forumId;
	}

	@Override
	public void run() {
		Message msg = this.fragment.handler.obtainMessage();
		try {
			List nvps = new ArrayList();
			// No login check here either; the shown click listener calls unfollow only when
			// isLoggedIn is true.
			nvps.add(new BasicNameValuePair("forumUserId", SearchPrefs.getUserId(this.fragment.activity)));
			nvps.add(new BasicNameValuePair("forumId", this.forumId));
			nvps.add(new BasicNameValuePair("actionType", "1"));	// 0 follow, 1 unfollow
			String jsonData = HttpUtils.postForm("http://bbs.forum-site.example/operateMyModules.do", nvps, this.fragment.activity);
			if ("0".equals(jsonData)) {
				msg.what = 0;
			} else {
				JSONObject json = new JSONObject(jsonData);
				if ("1".equals(json.getString("result"))) {
					msg.what = 3;	// success
				} else if ("-2".equals(json.getString("result"))) {
					msg.what = 7;	// login required
				} else {
					msg.what = 4;	// unfollow fail
				}
			}
		} catch (Exception e) {
			msg.what = 4;	// unfollow fail
		}
		// Code 3 makes the handler set the block's flag to "0" and start a type 0 reload.
		this.fragment.handler.sendMessage(msg);
	}
}
