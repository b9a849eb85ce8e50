/*
 * Sends a reply on a background thread and, when the detail screen has an image attached, uploads
 * that image against the new reply. The handler gets exactly one message: 15 when the server's
 * result is "-2", otherwise 1 on success and 2 on failure.
 */
package pjob.net.newversion;

import android.os.Message;
import android.util.Log;

import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.FileUploader;

	class SendReplyRunnable implements Runnable {
		final ZhiyouBlockQuestionDetail detail;
		private final String content;
		private final int replyType;

		SendReplyRunnable(ZhiyouBlockQuestionDetail detail, String content, int type) {
			this.detail = detail;
			this.content = content;
			this.replyType = type;
		}

		@Override
		public void run() {
			int sendStatus = 0;
			Message msg = detail.handler.obtainMessage();
			try {
				String replyResult = detail.requestReply(this.content, this.replyType);
				// Stays empty if the reply body is not JSON, so only a real "-2" takes the early
				// exit.
				String result = "";
				try {
					JSONObject jsonObject = new JSONObject(replyResult);
					result = jsonObject.getString("result");
				} catch (Exception e) {
					e.printStackTrace();
				}
				if ("-2".equals(result)) {
					msg.what = 15;
					detail.handler.sendMessage(msg);
					return;
				}
				// With an image, success depends only on the upload's result; the reply's own
				// result field is not checked.
				if (detail.hasImage) {
					detail.quoteApplyId = "";
					try {
						JSONObject jsonObject = new JSONObject(replyResult);
						detail.quoteApplyId = jsonObject.getString("replyID");
					} catch (Exception e) {
					}
					StringBuilder sb = new StringBuilder();
					// The upload is tied to the reply through the replyID from the reply response,
					// or through an empty id if that field is missing.
					sb.append("http://bbs.forum.example/upload.do?")
							.append("orginId=").append(detail.quoteApplyId)
							.append("&orginType=")
							.append("0")
							.append("&forumUserId=").append(SearchPrefs.getUserId(detail.context));
					String imageResult = replyResult;
					try {
						imageResult = FileUploader.postFile(sb.toString(),
								detail.imagePath);
						JSONObject resultJson = new JSONObject(imageResult);
						imageResult = resultJson.getString("result");
					} catch (Exception e) {
					}
					if ("1".equals(imageResult)) {
						sendStatus = 1;
					} else {
						sendStatus = 0;
					}
				} else {
					// Without an image, the reply's own result field must be "1".
					try {
						JSONObject resultJson = new JSONObject(replyResult);
						replyResult = resultJson.getString("result");
					} catch (Exception e) {
					}
					if ("1".equals(replyResult)) {
						sendStatus = 1;
					} else {
						sendStatus = 0;
					}
				}
			} catch (Exception e) {
				Log.e("---send--reply--error---", "---error:" + e.toString());
				sendStatus = 0;
			}
			if (sendStatus == 0) {
				msg.what = 2;
			} else {
				msg.what = 1;
			}
			detail.handler.sendMessage(msg);
		}
	}
