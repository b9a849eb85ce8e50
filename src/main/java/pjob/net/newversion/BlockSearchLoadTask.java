/*
 * Fetches one page of forum search results on a background thread. It clears activity.pendingList,
 * posts the keyword, forum id, user id and a page size of 20, and parses the reply into
 * pendingList. It then signals BlockSearchHandler with a code. The handler must read pendingList
 * only after receiving code 2.
 */
package pjob.net.newversion;

import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.bean.ZhiyouPostBean;
import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;
import pjob.net.util.JsonParser;

class BlockSearchLoadTask implements Runnable {
	final BlockSearchListinfo activity;
	private final int loadType;
	private final String keyword;

	BlockSearchLoadTask(BlockSearchListinfo activity, String keyword,
			int loadType) {
		this.activity = activity;
		this.keyword = keyword;
		this.loadType = loadType;
	}

	@Override
	public void run() {
		Message msg = activity.handler.obtainMessage();
		Bundle bundle = new Bundle();

		// Clears stale results so a failed request does not leave the previous page for the
		// handler to append.
		if (activity.pendingList != null) {
			activity.pendingList.clear();
		}
		try {
			List params = new ArrayList();
			params.add(new BasicNameValuePair("keywords", keyword));
			params.add(new BasicNameValuePair("forumId", activity.block
					.getForumId()));
			params.add(new BasicNameValuePair("forumUserId", SearchPrefs
					.getForumUserId(activity.context)));
			params.add(new BasicNameValuePair("pageSize", String
					.valueOf(20)));
			// For loadType 1 (load more), the last loaded post's id is sent as the paging cursor.
			// If blockList is empty, the exception is swallowed and the request goes out without a
			// cursor.
			if (this.loadType == 1) {
				try {
					params.add(new BasicNameValuePair("postsId", ((ZhiyouPostBean) activity.blockList
							.get(activity.blockList.size() - 1)).getPostsId()));
				} catch (Exception e) {
				}
			}
			String result = HttpUtils.postForm(
					"http://bbs.jobsite.example/queryPosts.do", params,
					activity.context);

			// A reply of exactly "0" is treated as no data (code 0).
			if ("0".equals(result)) {
				msg.what = 0;
			} else {
				JSONObject json = new JSONObject(result);
				// pendingList is replaced by a new parsed list rather than filled in place.
				activity.pendingList = JsonParser.parseList(
						json.getString("postsList"), ZhiyouPostBean.class);
				msg.what = 2;
			}
		} catch (Exception e) {
			// Any network, JSON or cast failure becomes code 1.
			msg.what = 1;
		}
		// The bundle is always empty here; the results travel through pendingList.
		msg.setData(bundle);
		activity.handler.sendMessage(msg);
	}
}
