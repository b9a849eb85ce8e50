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

/**
 * Fetches one page of up to 20 posts off the UI thread and posts the outcome as what 0, 1 or 2,
 * always tagging loadType.
 */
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
		// Clears the previous results before new lists replace them.
		if (null != this.fragment.topPosts) {
			this.fragment.topPosts.clear();
		}
		if (null != this.fragment.postList) {
			this.fragment.postList.clear();
		}
		try {
			List nvps = new ArrayList();
			if (this.fragment.isLoggedIn()) {
				nvps.add(new BasicNameValuePair("forumUserId", SearchPrefs.getUserId(this.fragment.activity)));
			}
			nvps.add(new BasicNameValuePair("forumId", this.fragment.block.getForumId()));
			nvps.add(new BasicNameValuePair("queryType", "2"));
			nvps.add(new BasicNameValuePair("pageSize", "20"));
			// The last list entry's postsId is the paging cursor; when only the placeholders
			// remain, the id is whatever an empty bean returns.
			if (this.loadType == 1) {
				try {
					nvps.add(new BasicNameValuePair("postsId", ((ZhiyouPostBean) this.fragment.posts.get(this.fragment.posts.size() - 1)).getPostsId()));
				} catch (Exception e) {
				}
			}
			String jsonData = HttpUtils.postForm("http://bbs.forum-site.example/showAllContent.do", nvps, this.fragment.activity);
			// The HTTP helper signals failure by returning "0".
			if ("0".equals(jsonData)) {
				msg.what = 0;
			} else {
				JSONObject json = new JSONObject(jsonData);
				String replyCt = json.getString("dynamicCount");
				String userCt = json.getString("peopleCount");
				// totalPage is passed on but renderResult never reads it.
				int totalPage = json.getInt("totalPage");
				String attention = json.getString("is_attentioned");
				this.fragment.topPosts = JsonParser.parseList(json.getString("topPosts"), ZhiyouPostBean.class);
				this.fragment.postList = JsonParser.parseList(json.getString("posts"), ZhiyouPostBean.class);
				b.putString("replyCt", replyCt);
				b.putString("userCt", userCt);
				b.putInt("totalPage", totalPage);
				b.putString("attention", attention);
				msg.what = 1;
			}
		} catch (Exception e) {
			msg.what = 2;
		}
		// Added on every path so renderResult can tell which kind of load finished.
		b.putInt("loadType", this.loadType);
		msg.setData(b);
		this.fragment.handler.sendMessage(msg);
	}
}
