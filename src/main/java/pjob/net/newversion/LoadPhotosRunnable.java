/*
 * Fetches the current user's uploaded photos with a form POST. It stores the parsed ImageDetail
 * list on MyResumeShow.uploadedPhotos, where the handler can merge it.
 */
package pjob.net.newversion;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.bean.ImageDetail;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;
import pjob.net.util.JsonParser;
import pjob.net.util.NetLogger;

/**
 * 加载作品网络请求处理
 *
 */
class LoadPhotosRunnable implements Runnable {
		private final MyResumeShow activity;
		LoadPhotosRunnable(MyResumeShow activity) {
			this.activity = activity;
		}
		@Override
		public void run() {
			Message msg = activity.handler.obtainMessage();
			try {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				//必传值,方法名称(值写死)
				params.add(new BasicNameValuePair("method", "getMyStylePhotoListByUserId"));
				//必传值，图片类型
				params.add(new BasicNameValuePair("photoType", "0"));
				//用户id
				params.add(new BasicNameValuePair("userId", SearchPrefs.getUserId(null)));
				
				String result = HttpUtils.postForm(ApiUrls.getMyStylePhotoListUrl, params, activity);
				
				if ("0".equals(result)) {
					//提示暂无图片					
					msg.what = 1000;
				} else {
					JSONObject object = new JSONObject(result);	
					//解析已上传的图片列表
					activity.uploadedPhotos = JsonParser.parseList(object.getString("data"),ImageDetail.class);
				}
			} catch (Exception e) {
				// Any failure, including a non-JSON body or a missing data key, is only logged,
				// and uploadedPhotos keeps its previous value.
				NetLogger.logError(e.toString());
			}
			// Message 1001 is sent after success, a "0" body or an exception alike, so the handler
			// runs mergeUploadedPhotos with whatever uploadedPhotos holds.
			activity.handler.sendEmptyMessage(1001);
		}
	}
