/*
 * Runs the ranking request off the UI thread. It writes the parsed people straight into the
 * activity's fields and only then sends the message, so the handler reads fields that are already
 * filled.
 */
package pjob.net.newversion;

import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.bean.PopularPersonInf;
import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;
import pjob.net.util.JsonParser;
import pjob.net.util.NetLogger;

/**
 * Fetches one page of the popular people ranking: the user's own rank goes to headerPerson, the
 * ranked people to recommendList. what 1 = parsed (data: count, loadType), 0 = "0" from HttpUtils,
 * 2 = exception.
 */
class RankFetchTask implements Runnable {
	final PopularPeoplePlaceActivity activity;
	private final int loadType;

	RankFetchTask(PopularPeoplePlaceActivity activity, int loadType) {
		this.activity = activity;
		this.loadType = loadType;
	}

	@Override
	public void run() {
		// Obtained from the activity's handler, so the message already targets it when sendMessage
		// runs at the end.
		Message msg = activity.handler.obtainMessage();
		Bundle data = new Bundle();
		// loadType is put in before the try, so it travels with every outcome, not just a success.
		data.putInt("loadType", loadType);
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("forumUserId", SearchPrefs.getForumUserId(activity.context)));
			// pageIndex is read when the task runs, not when the task was created.
			params.add(new BasicNameValuePair("pageNo", String.valueOf(activity.pageIndex)));
			params.add(new BasicNameValuePair("pageSize", "12"));
			String result = HttpUtils.postForm("http://bbs.forum.example/rankInfo.do", params, activity.context);
			if ("0".equals(result)) {
				msg.what = 0;
			} else {
				JSONObject json = new JSONObject(result);
				// If a later step throws, headerPerson may already be replaced while the message
				// reports what 2.
				activity.headerPerson = (PopularPersonInf) JsonParser.parseObject(json.getString("myInfo"), PopularPersonInf.class);
				JSONObject rank = json.getJSONObject("rankInfo");
				activity.recommendList = JsonParser.parseList(rank.getString("list"), PopularPersonInf.class);
				// count exists only on success; a handler reading it for what 0 or 2 gets the
				// Bundle default.
				data.putInt("count", rank.getInt("count"));
				msg.what = 1;
			}
		} catch (Exception e) {
			NetLogger.logError(e.toString());
			msg.what = 2;
		}
		msg.setData(data);
		activity.handler.sendMessage(msg);
	}
}
