/*
 * Loads one page of the current user's own posts as a task run. It posts the user id and a page
 * size of 12, with a cursor when loading more. It stores the parsed posts in activity.results and
 * reports to activity.handler. Every returned post is stamped with the stored user name and photo.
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
import pjob.net.task.TaskRunListener;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;
import pjob.net.util.JsonParser;

class MyPostsLoadTask implements TaskRunListener{
	
	final ZhiyouMyPostActivity activity;
	private final int loadType;
	
	MyPostsLoadTask(ZhiyouMyPostActivity _activity,final int loadType) {
		this.activity = _activity;
		this.loadType = loadType;
	}

	@Override
	public void onTaskRun() {
		Message msg = activity.handler.obtainMessage();
		Bundle bundle = new Bundle();
		// Emptying results first means a failed request leaves nothing stale for the handler.
		if (this.activity.results != null) {
			this.activity.results.clear();
		}
		
		try {
			List params = new ArrayList();
			params.add(new BasicNameValuePair("forumUserId", SearchPrefs
					.getForumUserId(activity.context)));
			// Page size 12 here, against 20 in the block search.
			params.add(new BasicNameValuePair("pageSize", String
					.valueOf(12)));
			// loadType 1 sends the last displayed post's id as the cursor. With an empty items
			// list, the index -1 throws, which is ignored, so the first page is requested.
			if (this.loadType == 1) {
				try {
					params.add(new BasicNameValuePair("postsId", ((ZhiyouPostBean) activity.items
							.get(activity.items.size() - 1)).getPostsId()));
				} catch (Exception e) {
				}
			}
			
			String result = HttpUtils.postForm(
					"http://bbs.jobsite.example/queryMyAllPosts.do", params, activity.context);
			
			// A reply of "0" means no posts (code 0); a parsed list is code 1; any exception is
			// code 2.
			if ("0".equals(result)) {
				msg.what = 0;
			} else {
				JSONObject json = new JSONObject(result);
				this.activity.results = JsonParser.parseList(
						json.getString("postsList"),
						ZhiyouPostBean.class);
				msg.what = 1;

				// 设置昵称及其头像
				if (this.activity.results != null) {
					// The reply lacks author details for the user's own posts, so each non-null
					// item gets the stored nickname and the site base prepended to the stored
					// photo path.
					for (ZhiyouPostBean item : (List<ZhiyouPostBean>) this.activity.results) {
						if (item != null) {
							item.setNickname(SearchPrefs.getUserName());
							item.setHeadImage(ApiUrls.siteBase
									+ SearchPrefs.getPhotoUrl());
						}
					}
				}
			}
		} catch (Exception e) {
			msg.what = 2;
		}
		// loadType is sent back so the handler can tell a refresh from a load-more.
		bundle.putInt("loadType", this.loadType);
		msg.setData(bundle);
		this.activity.handler.sendMessage(msg);
	}
}
