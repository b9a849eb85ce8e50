/*
 * Fetches one page of a block's posts on a background thread for BlockPostListFragment. It posts
 * queryType 2 and pageSize 20, adds the user id when logged in and, for a type 1 load, the postsId
 * of the list's last item. A "0" body maps to message 0, a parsed reply to 1 with the counts in
 * the bundle, and any exception to 2.
 */
package pjob.net.fragment;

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

final class BlockPostLoader implements Runnable {

	private final BlockPostListFragment fragment;
	private final int loadType;

	BlockPostLoader(BlockPostListFragment fragment, int loadType) {
		this.fragment = fragment;
		this.loadType = loadType;
	}

	@Override
	public void run() {
		Message msg = this.fragment.handler.obtainMessage();
		Bundle b = new Bundle();
		// The parse results are kept locally; topPosts and postList are cleared and replaced on the
		// main thread right before the handler renders them, so a render still queued keeps its own.
		List parsedTop = null;
		List parsedPosts = null;
		try {
			List nvps = new ArrayList();
			if (this.fragment.isLoggedIn()) {
				nvps.add(new BasicNameValuePair("forumUserId", SearchPrefs.getUserId(this.fragment.activity)));
			}
			nvps.add(new BasicNameValuePair("forumId", this.fragment.block.getForumId()));
			nvps.add(new BasicNameValuePair("queryType", "2"));
			nvps.add(new BasicNameValuePair("pageSize", "20"));
			if (this.loadType == 1) {
				// If the last item cannot be read, the request goes out without postsId instead of
				// failing the whole load.
				try {
					nvps.add(new BasicNameValuePair("postsId", ((ZhiyouPostBean) this.fragment.posts.get(this.fragment.posts.size() - 1)).getPostsId()));
				} catch (Exception e) {
				}
			}
			String jsonData = HttpUtils.postForm("http://bbs.forum-site.example/showAllContent.do", nvps, this.fragment.activity);
			if ("0".equals(jsonData)) {
				msg.what = 0;
			} else {
				// Malformed JSON or any missing key throws here. The load then becomes message 2
				// with both new lists null.
				JSONObject json = new JSONObject(jsonData);
				String replyCt = json.getString("dynamicCount");
				String userCt = json.getString("peopleCount");
				int totalPage = json.getInt("totalPage");
				String attention = json.getString("is_attentioned");
				parsedTop = JsonParser.parseList(json.getString("topPosts"), ZhiyouPostBean.class);
				parsedPosts = JsonParser.parseList(json.getString("posts"), ZhiyouPostBean.class);
				b.putString("replyCt", replyCt);
				b.putString("userCt", userCt);
				b.putInt("totalPage", totalPage);
				b.putString("attention", attention);
				msg.what = 1;
			}
		} catch (Exception e) {
			msg.what = 2;
		}
		// loadType goes into every bundle, failures included, though only message 1 reads it.
		b.putInt("loadType", this.loadType);
		msg.setData(b);
		final List newTop = parsedTop;
		final List newPosts = parsedPosts;
		// Posting the swap and then calling dispatchMessage runs both in one step on the handler's
		// thread, so no queued message runs between the list swap and the render.
		this.fragment.handler.post(new Runnable() {
			@Override
			public void run() {
				if (null != fragment.topPosts) {
					fragment.topPosts.clear();
				}
				if (null != fragment.postList) {
					fragment.postList.clear();
				}
				fragment.topPosts = newTop;
				fragment.postList = newPosts;
				fragment.handler.dispatchMessage(msg);
			}
		});
	}
}
