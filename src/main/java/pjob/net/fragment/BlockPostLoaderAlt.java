/*
 * Loads one page of a block's posts on a background thread for BlockPostListAltFragment, posting
 * queryType 1 and pageSize 20. A logged-in user's id is added, and for a type 1 load so is the
 * postsId of the list's last item. A "0" body becomes message 0, a full parse becomes 1 carrying
 * the counts and follow flag, and any exception becomes 2.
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

final class BlockPostLoaderAlt implements Runnable {

	private final BlockPostListAltFragment fragment;
	private final int loadType;

	BlockPostLoaderAlt(BlockPostListAltFragment fragment, int loadType) {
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
			nvps.add(new BasicNameValuePair("queryType", "1"));
			nvps.add(new BasicNameValuePair("pageSize", "20"));
			if (this.loadType == 1) {
				try {
					// The fragment's list is read from this worker thread. If reading or casting
					// the last item throws, postsId is omitted and the request still runs.
					nvps.add(new BasicNameValuePair("postsId", ((ZhiyouPostBean) this.fragment.posts.get(this.fragment.posts.size() - 1)).getPostsId()));
				} catch (Exception e) {
				}
			}
			String jsonData = HttpUtils.postForm("http://bbs.forum-site.example/showAllContent.do", nvps, this.fragment.activity);
			if ("0".equals(jsonData)) {
				msg.what = 0;
			} else {
				// Every key below is required; a missing one throws and turns the whole load into
				// message 2.
				JSONObject json = new JSONObject(jsonData);
				String replyCt = json.getString("dynamicCount");
				String userCt = json.getString("peopleCount");
				String attention = json.getString("is_attentioned");
				parsedTop = JsonParser.parseList(json.getString("topPosts"), ZhiyouPostBean.class);
				parsedPosts = JsonParser.parseList(json.getString("posts"), ZhiyouPostBean.class);
				b.putString("replyCt", replyCt);
				b.putString("userCt", userCt);
				b.putString("attention", attention);
				msg.what = 1;
			}
		} catch (Exception e) {
			msg.what = 2;
		}
		b.putInt("loadType", this.loadType);
		msg.setData(b);
		final List newTop = parsedTop;
		final List newPosts = parsedPosts;
		// The posted runnable runs on the handler's thread. It swaps the lists and then handles
		// the message directly, so renderResult sees this load's lists.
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
