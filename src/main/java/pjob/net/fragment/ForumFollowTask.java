/*
 * Sends a follow request, actionType 0, for one forum on a background thread and reports one code
 * to BlockPostListFragment's handler. Result "1" gives 5 and "-2" gives 7; any other result or
 * exception gives 6, and a body of exactly "0" gives 0.
 */
package pjob.net.fragment;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;

final class ForumFollowTask implements Runnable {

	private final BlockPostListFragment fragment;
	private final String forumId;

	ForumFollowTask(BlockPostListFragment fragment, String forumId) {
		this.fragment = fragment;
		this.forumId = forumId;
	}

	@Override
	public void run() {
		Message msg = this.fragment.handler.obtainMessage();
		try {
			List nvps = new ArrayList();
			// The user id is sent without a login check here; the shown caller reaches follow only
			// after isLoggedIn passes.
			nvps.add(new BasicNameValuePair("forumUserId", SearchPrefs.getUserId(this.fragment.activity)));
			nvps.add(new BasicNameValuePair("forumId", this.forumId));
			nvps.add(new BasicNameValuePair("actionType", "0"));	// 0 follow, 1 unfollow
			String jsonData = HttpUtils.postForm("http://bbs.forum-site.example/operateMyModules.do", nvps, this.fragment.activity);
			if ("0".equals(jsonData)) {
				msg.what = 0;
			} else {
				JSONObject json = new JSONObject(jsonData);
				if ("1".equals(json.getString("result"))) {
					msg.what = 5;	// success
				} else if ("-2".equals(json.getString("result"))) {
					msg.what = 7;	// login required
				} else {
					msg.what = 6;	// follow fail
				}
			}
		} catch (Exception e) {
			msg.what = 6;	// follow fail
		}
		// Sent, not dispatched directly, so the handler runs it later on its own thread and
		// dismisses the dialog that follow opened.
		this.fragment.handler.sendMessage(msg);
	}
}
