/*
 * Posts a delete request for the given id with the stored user id on a background thread. It
 * reports the outcome to MyResumeShow's handler as one code: 1000 when the post helper returns the
 * string "0", 0 when the server's code is "0", and 1 in every other case.
 */
package pjob.net.newversion;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;
import pjob.net.util.NetLogger;

class DeleteResumeTask implements Runnable {
	final MyResumeShow show;
	private final String delId;
    DeleteResumeTask(MyResumeShow mrs, String delIds){
    	show =mrs;
    	delId = delIds;
    }

	@Override
	public void run() {
		Message msg = show.handler.obtainMessage();
		// 1 is the default, kept when the server code is not "0" or when the request or parsing
		// throws.
		msg.what=1;
		
		try {
			//http请求参数
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("delId", delId));
			params.add(new BasicNameValuePair("method", "delete"));
			params.add(new BasicNameValuePair("userId", SearchPrefs.getUserId(null)));
			//发送提交请求
			String jsonStr=HttpUtils.postForm(ApiUrls.deleteMyStyleUrl, params, show);
			
			if("0".equals(jsonStr)){
				msg.what = 1000;
			}else{
				JSONObject ret = new JSONObject(jsonStr);
				// getString throws if the response has no code field, which lands in the catch and
				// leaves 1.
				String errorCode = ret.getString("code");
				
				if("0".equals(errorCode)){
					msg.what=0;
				}
			}
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
		
		// Sent after the try, so the handler gets exactly one message even when an exception was
		// caught.
		show.handler.sendMessage(msg);
	}
}
