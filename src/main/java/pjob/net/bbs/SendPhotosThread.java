/*
 * Posts the text through the activity, then, when photos are given, uploads each one against the
 * returned post ID, and reports to the activity's handler with what 5 on success or 4 on failure.
 */
package pjob.net.bbs;

import android.os.Message;

import java.util.List;

import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.FileUploader;

// 发送照片的线程
class SendPhotosThread extends Thread {

	final BBsPhotoSendActivity activity;
	private final List pathList;
	private final String content;

	SendPhotosThread(BBsPhotoSendActivity activity, List pathList, String content) {
		this.activity = activity;
		this.pathList = pathList;
		this.content = content;
	}

	@Override
	public void run() {
		boolean success = false;
		final Message msg = activity.handler.obtainMessage();
		String resultStr = "";
		boolean hasPhoto = pathList != null && pathList.size() > 0;
		// 发送内容
		resultStr = activity.sendTextInfo(content, hasPhoto);
		if (hasPhoto) {
			String orgID = "";
			try {
				// The post ID from the text reply links the photos to that post; if parsing fails
				// it stays empty.
				orgID = new JSONObject(resultStr).getString("postsID");
			} catch (Exception e) {

			}
			String url = "https://bbs.forum-host.example/upload.do?";
			url += "orginId=" + orgID;
			url += "&orginType=" + "1";
			url += "&forumUserId="
					+ SearchPrefs.getForumUserId(activity.mContext);
			String result = "";
			try {
				// Upload stops at the first reply whose result is not "1", so success needs every
				// photo to answer "1".
				for (int i = 0; i < pathList.size(); i++) {
					result = FileUploader.postFile(url,
							(String) pathList.get(i));
					result = new JSONObject(result).getString("result");
					if (!"1".equals(result))
						break;
				}
			} catch (Exception e) {

			}
			if ("1".equals(result))
				success = true;
		} else {
			try {
				// Without photos, success rests only on the text reply's result being "1".
				resultStr = new JSONObject(resultStr).getString("result");
			} catch (Exception e) {

			}
			if ("1".equals(resultStr))
				success = true;
		}
		if (success)
			msg.what = 5;
		else
			msg.what = 4;
		activity.handler.sendMessage(msg);
	}

}
