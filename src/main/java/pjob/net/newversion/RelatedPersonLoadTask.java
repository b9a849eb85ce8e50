/*
 * Fetches one page of people related to activity.personId on a background thread. enterType picks
 * one of two endpoints. It puts the parsed list into activity.results and sends a code in what
 * with the load type in arg1. The codes are 1000 for no data, 1001 for results and 1002 for any
 * failure.
 */
package pjob.net.newversion;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.bean.ZhiyouPraiseBean;
import pjob.net.util.HttpUtils;
import pjob.net.util.JsonParser;
import pjob.net.util.NetLogger;

class RelatedPersonLoadTask implements Runnable {
	final ZhiyouRelatedPersonActivity activity;
	private final int loadType;
	
	RelatedPersonLoadTask(ZhiyouRelatedPersonActivity _activity,int _loadtype) {
		activity = _activity;
		this.loadType = _loadtype;
	}

	@Override
	public void run() {
		Message msg = activity.handler.obtainMessage();
		// The load type is echoed in arg1 so the handler can tell which kind of load finished.
		msg.arg1 = loadType;
		if (activity.results != null) {
			activity.results.clear();
		}
		try {
			List params = new ArrayList();
			params.add(new BasicNameValuePair("personId",
					activity.personId));
			params.add(new BasicNameValuePair("pageNo",
					String.valueOf(activity.pageNumber)));
			// The pageSize parameter carries activity.typeId, whatever that holds.
			params.add(new BasicNameValuePair("pageSize",
					activity.typeId));
			// For an enterType other than 1 or 2, result stays empty. Parsing an empty string as
			// JSON then throws, which ends up as code 1002.
			String result = "";
			if (this.activity.enterType == 1) {
				
				result = HttpUtils.postForm(
						"http://bbs.jobsite.example/showFans.do", params, activity.context);
			} else if (this.activity.enterType == 2) {
				result = HttpUtils.postForm(
						"http://bbs.jobsite.example/showAttentionPerson.do",
						params, activity.context);
			}

			// A reply of exactly "0" means no data; anything else must be JSON with a "list"
			// string.
			if ("0".equals(result)) {
				msg.what = 1000;
			} else {
				JSONObject json = new JSONObject(result);
				this.activity.results = JsonParser.parseList(
						json.getString("list"), ZhiyouPraiseBean.class);
				msg.what = 1001;// 获得结果
			}
		} catch (Exception e) {

			NetLogger.logError(e.toString());
			msg.what = 1002;
		}
		activity.handler.sendMessage(msg);

	}
}
