/*
 * Fetches one page of replies for the shown post on a background thread, 12 per page, and reports
 * to the detail screen's handler. Parsed replies replace the detail's newItems. On page 1, unless
 * the load type is 1001, the post itself is also parsed, put at index 0, and its flags and counts
 * are copied into the detail's fields. The message carries "count" (the total pages, 0 on failure)
 * and the load type. Its code is 1001 on success, 1002 on any exception and 1000 when the body is
 * exactly "0".
 */
package pjob.net.newversion;

import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.bean.ZhiyouPostDetail;
import pjob.net.util.HttpUtils;

	class LoadApplyRunnable implements Runnable {
		final ZhiyouBlockQuestionDetail detail;
		private final String userId;
		private final int loadType;

		LoadApplyRunnable(ZhiyouBlockQuestionDetail detail, String userId, int loadType) {
			this.detail = detail;
			this.userId = userId;
			this.loadType = loadType;
		}

		@Override
		public void run() {
			int totalCount = 0;
			Message msg = detail.handler.obtainMessage();
			Bundle data = new Bundle();
			// Emptied first, so a failed load leaves no entries from an earlier page.
			if (detail.newItems != null) {
				detail.newItems.clear();
			}
			String url = "http://bbs.forum.example/showApplyByPostsIdNew.do";
			try {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("postsId", detail.postBean
						.getPostsId()));
				params.add(new BasicNameValuePair("forumUserId", userId));
				params.add(new BasicNameValuePair("pageNo", String
						.valueOf(detail.pageNumber)));
				params.add(new BasicNameValuePair("pageSize", "12"));
				String json = HttpUtils.postForm(url, params, detail.context);
				if ("0".equals(json)) {
					msg.what = 1000;
				} else {
					JSONObject reply = new JSONObject(json);
					String applyInfo = reply.getString("applyInfo");
					detail.newItems = detail.parsePostList(applyInfo);
					if (detail.pageNumber == 1 && loadType != 1001) {
						String postInfo = reply.getString("postsInfo");
						ZhiyouPostDetail item = detail.parsePostDetail(postInfo);
						detail.newItems.add(0, item);
						detail.operableFlag = item.getIsAdmin();
						detail.collectedFlag = item.getIsTop();
						detail.praisedFlag = item.getIsBest();
						detail.subscribedFlag = item.getIsRecommend();
						detail.collectCount = item.getCollectCount();
						detail.praiseCount = item.getPostsPraiseCount();
						detail.commentCount = item.getDynamicCount();
						detail.postCollected = item.getPostsIsCollected();
						detail.postPraised = item.getPostsIsPraised();
					}
					totalCount = reply.getInt("totalPage");
					msg.what = 1001;
					// totalPage changes only on success; a failed load keeps the previous value.
					detail.totalPage = totalCount;
				}
			} catch (Exception e) {
				msg.what = 1002;
			}
			data.putInt("count", totalCount);
			data.putInt("loadType", loadType);
			msg.setData(data);
			detail.handler.sendMessage(msg);
		}
	}
