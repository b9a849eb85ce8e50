/*
 * Runs its HTTP request on the calling thread and returns only after the reply has been parsed. A
 * caller cannot tell a failure from a server "0" reply, because both come back as null.
 */
package pjob.net.bbs;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.bbs.bean.ZhiyouPostReply;
import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;
import pjob.net.util.JsonParser;
import pjob.net.util.NetLogger;

/**
 * Blocking forum reads; call them off the UI thread.
 */
public class GetBbsData {

	/**
	 * One page of the replies under a post (HttpUrls.cmd24); null when the request or its parsing
	 * fails.
	 */
	public static List<ZhiyouPostReply> getPostReply(Context context, String postId, String pageNo, String pageSize) {
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("forumUserId", SearchPrefs.getForumUserId(context)));
			params.add(new BasicNameValuePair("postsId", postId));
			params.add(new BasicNameValuePair("pageNo", pageNo));
			params.add(new BasicNameValuePair("pageSize", pageSize));
			String result = HttpUtils.postForm(HttpUrls.cmd24, params, context);
			// A body of exactly "0" is treated as no data.
			if ("0".equals(result)) {
				return null;
			}
			// Only the "replyList" field of the reply is parsed; a missing field throws and is
			// logged, so the method returns null.
			return JsonParser.parseList(new JSONObject(result).getString("replyList"), ZhiyouPostReply.class);
		} catch (Exception e) {
			NetLogger.logError(e.toString());
			return null;
		}
	}
}
