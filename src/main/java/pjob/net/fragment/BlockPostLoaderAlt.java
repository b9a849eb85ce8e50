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
 * Same as BlockPostLoader with queryType "1", and totalPage is neither read nor passed on.
 */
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
			nvps.add(new BasicNameValuePair("queryType", "1"));
			nvps.add(new BasicNameValuePair("pageSize", "20"));
			// Paging cursor is the last entry's postsId; when only placeholders remain, it is
			// whatever an empty bean returns.
			if (this.loadType == 1) {
				try {
					nvps.add(new BasicNameValuePair("postsId", ((ZhiyouPostBean) this.fragment.posts.get(this.fragment.posts.size() - 1)).getPostsId()));
				} catch (Exception e) {
				}
			}
			String jsonData = HttpUtils.postForm("http://bbs.forum-site.example/showAllContent.do", nvps, this.fragment.activity);
			if ("0".equals(jsonData)) {
				msg.what = 0;
			} else {
				JSONObject json = new JSONObject(jsonData);
				String replyCt = json.getString("dynamicCount");
				String userCt = json.getString("peopleCount");
				String attention = json.getString("is_attentioned");
				this.fragment.topPosts = JsonParser.parseList(json.getString("topPosts"), ZhiyouPostBean.class);
				this.fragment.postList = JsonParser.parseList(json.getString("posts"), ZhiyouPostBean.class);
				b.putString("replyCt", replyCt);
				b.putString("userCt", userCt);
				b.putString("attention", attention);
				msg.what = 1;
			}
		} catch (Exception e) {
			msg.what = 2;
		}
		// Set on all paths so renderResult knows which load finished.
		b.putInt("loadType", this.loadType);
		msg.setData(b);
		this.fragment.handler.sendMessage(msg);
	}
}
