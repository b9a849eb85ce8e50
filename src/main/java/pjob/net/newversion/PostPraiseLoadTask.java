/*
 * Loads one page of the users who praised a post, using activity.postId and activity.pageNumber
 * with a page size of 12. It puts the parsed people into activity.results and sends
 * PostPraiseHandler code 1000 for no data, 1001 for results and 1002 for an exception.
 */
package pjob.net.newversion;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.bean.ZhiyouPraiseBean;
import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;
import pjob.net.util.JsonParser;
import pjob.net.util.NetLogger;

class PostPraiseLoadTask implements Runnable {
	
	final ZhiyouPostDetailPraiseActivity activity;
	private final int loadType;
	
	PostPraiseLoadTask(ZhiyouPostDetailPraiseActivity activity,final int loadType) {
		this.activity = activity;
		this.loadType = loadType;
	}

	@Override
	public void run() {
		Message msg = activity.handler.obtainMessage();
		// The load type rides in arg1 so the handler can decide whether to show the end-of-list
		// state.
		msg.arg1 = this.loadType;
		if (this.activity.results != null) {
			this.activity.results.clear();
		}
		try {
			List params = new ArrayList();
			params.add(new BasicNameValuePair("forumUserId", SearchPrefs
					.getForumUserId(null)));
			params.add(new BasicNameValuePair("postId", this.activity.postId));
			// Paging is by page number, so the activity must advance pageNumber between loads.
			params.add(new BasicNameValuePair("pageNo",
					String.valueOf(this.activity.pageNumber)));
			params.add(new BasicNameValuePair("pageSize", "12"));
			String result = HttpUtils
					.postForm("http://bbs.jobsite.example/showPraisePerson",
							params,activity.context);
			
			if("0".equals(result)){
				msg.what = 1000;
			}else{
				// The people list is nested: it is the "list" string inside the "rankInfo" object.
				JSONObject json = new JSONObject(result).getJSONObject("rankInfo");			
				this.activity.results = JsonParser.parseList(json.getString("list"), ZhiyouPraiseBean.class);
				msg.what = 1001;
			}
		} catch (Exception e) {
			// The error is logged before signalling 1002 so the cause is kept.
			NetLogger.logError(e.toString());
			msg.what = 1002;
		}
		this.activity.handler.sendMessage(msg);
	}
}
