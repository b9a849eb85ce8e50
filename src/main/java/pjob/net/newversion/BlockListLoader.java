/*
 * Runs off the main thread to fetch the first page of forum blocks for the current forum user. It
 * reports the outcome to AddBlockActivity's handler through a single Message.
 */
package pjob.net.newversion;

import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.bean.ZhiyouBlockBean;
import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;
import pjob.net.util.JsonParser;
import pjob.net.util.NetLogger;

/**
 * Loads the forum blocks that can be followed; the rows go to pendingList and the total to the
 * message's "count" (what 2), "0" from HttpUtils is a network failure (what 0), anything else 1.
 */
class BlockListLoader implements Runnable {

	final AddBlockActivity activity;

	BlockListLoader(AddBlockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The message is obtained before the request so that every path, including exceptions,
		// ends in exactly one sendMessage.
		Message msg = activity.handler.obtainMessage();
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("forumUserId", SearchPrefs.getForumUserId(activity.context)));
			// Always asks for the first page of up to 20 blocks. The count in the reply is read
			// separately from the list, so it need not equal the number of rows loaded.
			params.add(new BasicNameValuePair("pageNo", "1"));
			params.add(new BasicNameValuePair("pageSize", "20"));
			String json = HttpUtils.postForm("http://bbs.forum.example/showModules.do", params, activity.context);
			if ("0".equals(json)) {
				msg.what = 0;
			} else {
				JSONObject obj = new JSONObject(json);
				// pendingList is written here on the worker thread. The handler should read it
				// only after a what 2 message arrives.
				activity.pendingList = JsonParser.parseList(obj.getString("list"), ZhiyouBlockBean.class);
				Bundle data = new Bundle();
				data.putInt("count", obj.getInt("count"));
				msg.setData(data);
				msg.what = 2;
			}
		} catch (Exception e) {
			NetLogger.logError(e.toString());
			// Bad JSON or a missing list or count key ends here as what 1. If only count is
			// missing, pendingList has already been replaced.
			msg.what = 1;
		}
		activity.handler.sendMessage(msg);
	}
}
