/*
 * Submits a reply in the background through the activity's requestReply and, when an image is
 * attached, uploads it against the new reply's id. The handler receives 5 for result "-2", 3 for
 * success and 4 for any other outcome.
 */
package pjob.net.newversion;

import android.os.Message;
import android.util.Log;

import org.json.JSONObject;

import pjob.net.util.FileUploader;
import pjob.net.search.SearchPrefs;

class ReplySubmitTask implements Runnable {

	final ZhiyouMoreReplyActivity activity;
	private final String replyContent;
	private final int replyType;

	ReplySubmitTask(ZhiyouMoreReplyActivity _activity, String _content, int _type) {
		activity = _activity;
		replyContent = _content;
		replyType = _type;
	}

	@Override
	public void run() {

		Message msg = activity.handler.obtainMessage();
		boolean result = false;

		try {
			String content = activity.requestReply(replyContent, replyType);
			JSONObject obj = null;
			String resultCode = "";

			// When the body cannot be parsed, resultCode stays "", so the code falls through to the
			// normal handling.
			try {
				obj = new JSONObject(content);
				resultCode = obj.getString("result");

			} catch (Exception e) {
				// 空数据的异常
				e.printStackTrace();
				resultCode = "";
			}

			// Result "-2" is reported alone as 5 and skips the upload and the success check.
			if ("-2".equals(resultCode)) {
				msg.what = 5;
				activity.handler.sendMessage(msg);
				return;
			}

			// 有图片的回复带图片

			if (activity.hasImage) {
				// The new reply's replyID becomes quoteApplyId and the upload's orginId; if the
				// body lacks it, the id stays empty.
				activity.quoteApplyId = "";
				try {
					JSONObject reply = new JSONObject(content);
					activity.quoteApplyId = reply.getString("replyID");

				} catch (Exception e) {

				}
				StringBuilder url = new StringBuilder();
				url.append("http://bbs.forum.example/upload.do?");
				url.append("orginId=").append(activity.quoteApplyId);
				url.append("&orginType=").append("0");
				url.append("&forumUserId=").append(
						SearchPrefs.getForumUserId(activity.context));

				try {
					content = FileUploader.postFile(url.toString(),
							activity.imagePath);
					content = new JSONObject(content).getString("result");

				} catch (Exception e) {

				}
				// With an image, success depends only on the upload returning result "1": a reply
				// with result "1" whose upload answers "0" still ends as 4.
				if ("1".equals(content)) {
					result = true;
				} else {
					result = false;
				}

			} else {
				try {
					// Without an image the reply's own result must be "1"; an unparsable body
					// leaves content as the raw text, which counts only if it is exactly "1".
					content = new JSONObject(content).getString("result");
				} catch (Exception e) {
				}

				if ("1".equals(content)) {
					result = true;
				} else {
					result = false;
				}
			}

		} catch (Exception e) {
			Log.e("---send--reply--error---", "---error:" + e.toString());
			result = false;
		}

		if (result) {
			msg.what = 3;
		} else {
			msg.what = 4;
		}

		activity.handler.sendMessage(msg);
	}

}
