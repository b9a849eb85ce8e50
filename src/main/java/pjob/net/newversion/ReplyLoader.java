/*
 * Reloads the replies of one post in the background and reports to the activity's handler. It
 * posts the forum user id, the activity's postId and the post detail's apply id as quoteApplyId,
 * always asking for page 1 of up to 50 replies.
 */
package pjob.net.newversion;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.bean.ZhiyouPostReply;
import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;
import pjob.net.util.JsonParser;
import pjob.net.util.NetLogger;

class ReplyLoader implements Runnable {

	final ZhiyouMoreReplyActivity activity;

	ReplyLoader(ZhiyouMoreReplyActivity _activity) {
		activity = _activity;
	}

	@Override
	public void run() {

		Message msg = activity.handler.obtainMessage();
		
		// Unlike the post loaders, replies is not cleared first, so a failed load keeps the
		// previous list.
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("forumUserId", SearchPrefs
					.getForumUserId(null)));
			params.add(new BasicNameValuePair("postsId", activity.postId));
			
			params.add(new BasicNameValuePair("quoteApplyId", activity.postDetail.getApplyId()));
			params.add(new BasicNameValuePair("pageNo", "1"));
			
			params.add(new BasicNameValuePair("pageSize", "50"));

			String result = HttpUtils.postForm("http://bbs.forum.example/showReplyPersonMore.do", params,
					activity.context);

			// A bare "0" body becomes what 1000; any exception, including a missing replyList key,
			// is logged and becomes 1002.
			if ("0".equals(result)) {
				msg.what = 1000;
			} else {
				
				JSONObject obj = new JSONObject(result);
				// The results are stored in replies; what 1001 tells the handler to refresh
				// the list.
				activity.replies = JsonParser.parseList(
						obj.getString("replyList"), ZhiyouPostReply.class);
				
				msg.what = 1001;
			}
		} catch (Exception e) {

			NetLogger.logError(e.toString());
			msg.what = 1002;
		}
		
		activity.handler.sendMessage(msg);
		return;

	}

}
