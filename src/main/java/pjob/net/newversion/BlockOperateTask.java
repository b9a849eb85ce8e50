/*
 * Sends one forum-module operation for the current forum user and reports the outcome to
 * AddBlockActivity's handler. A message is always sent, whatever happens, so the activity can end
 * its waiting state. The list position travels in message.obj so the handler knows which row to
 * update.
 */
package pjob.net.newversion;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;

/**
 * BBS模块（添加、取消模块）.
 */
class BlockOperateTask implements Runnable {

	final AddBlockActivity owner;
	private final String forumId;
	private final int position;
	BlockOperateTask(final AddBlockActivity owner, String forumId, int position) {
		this.owner = owner;
		this.forumId = forumId;
		this.position = position;
	}
	@Override
	public void run() {
		Message message = owner.handler.obtainMessage();
		try {
			List<NameValuePair> listParams = new ArrayList<NameValuePair>();
			// 帖子用户id
			listParams.add(new BasicNameValuePair("forumUserId", SearchPrefs.getForumUserId(owner.context)));
			// 模块id
			listParams.add(new BasicNameValuePair("forumId", forumId));
			// 操作类型
			listParams.add(new BasicNameValuePair("actionType", "1"));
			
			String url = "http://bbs.forum.example/operateMyModules.do"; // 模块添加/取消url地址
			String result = HttpUtils.postForm(url, listParams, owner.context);
			// Result codes: 0 for a "0" reply, 6 when result is "1", 5 when it is "-2", and 7 for
			// any other result or any exception, including malformed JSON or a missing result key.
			if ("0".equals(result)) {
				// 数据错误
				message.what = 0;
			} else {
				JSONObject jo = new JSONObject(result);
				if ("1".equals(jo.getString("result"))) {
					// 操作成功
					message.what = 6;
				} else if ("-2".equals(jo.getString("result"))) {
					message.what = 5;
				} else {
					// 操作失败
					message.what = 7;
				}
			}
		} catch (Exception e) {
			message.what = 7;
		}
		message.obj = position;
		owner.handler.sendMessage(message);
	}
}
