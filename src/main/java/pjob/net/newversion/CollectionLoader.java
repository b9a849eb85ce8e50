/*
 * Fetches one page of the user's collected posts in the background and reports the outcome to the
 * activity's handler. It empties the activity's results, posts the forum user id with a page size
 * of 12, and parses the collections array back into results. It sends what 0 for a bare "0" body,
 * 1 for parsed data and 2 for any exception, always with loadType in the message bundle.
 */
package pjob.net.newversion;

import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.bean.ZhiyouPostBean;
import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;
import pjob.net.util.JsonParser;

class CollectionLoader implements Runnable {

	final ZhiyouMyCollectActivity activity;
	private final int loadType;

	CollectionLoader(ZhiyouMyCollectActivity _activity, int _loadType) {
		activity = _activity;
		loadType = _loadType;
	}

	@Override
	public void run() {

		Message msg = activity.handler.obtainMessage();
		Bundle data = new Bundle();

		if (activity.results != null) {
			activity.results.clear();
		}

		try {

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("forumUserId", SearchPrefs
					.getForumUserId(activity.context)));
			params.add(new BasicNameValuePair("pageSize", "12"));
			// Load type 1 pages by cursor: the id of the last item already shown is sent as
			// postsId; if reading it throws, for example on an empty list, the request goes
			// without it.
			if (loadType == 1) {
				try {
					params.add(new BasicNameValuePair("postsId",
							((ZhiyouPostBean) activity.items.get(activity.items
									.size() - 1)).getPostsId()));
				} catch (Exception e) {

				}
			}

			String url = "http://bbs.forum.example/allCollection.do";
			String content = HttpUtils.postForm(url, params, activity.context);

			if ("0".equals(content)) {
				msg.what = 0;
			} else {
				JSONObject obj = new JSONObject(content);
				activity.results = JsonParser.parseList(
						obj.getString("collections"), ZhiyouPostBean.class);
				msg.what = 1;
				
				// Each parsed bean is stamped with the stored user name before the handler sees
				// it.
				if(activity.results != null){
					for(ZhiyouPostBean bean : (List<ZhiyouPostBean>) activity.results){
						bean.setUsername(SearchPrefs.getUserName());
					}
				}
			}

		} catch (Exception e) {
			msg.what = 2;
		}

		data.putInt("loadType", loadType);
		msg.setData(data);
		activity.handler.sendMessage(msg);
	}

}
