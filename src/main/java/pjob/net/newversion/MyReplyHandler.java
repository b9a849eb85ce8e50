/*
 * Applies the reply-list load and delete outcomes to ZhiyouMyReplyActivity on the handler's
 * thread.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import pjob.net.util.ToastUtil;

class MyReplyHandler extends Handler {
	final ZhiyouMyReplyActivity activity;
	MyReplyHandler(ZhiyouMyReplyActivity zhiyouMyReplyActivity) {
		this.activity=zhiyouMyReplyActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading indicator is dismissed for every code, including the delete results.
		activity.dismissLoading();
		switch (msg.what) {
		// No data and a failed load (code 2) both hide the footer and turn off load-more so the
		// list stops asking for pages.
		case 0:
			ToastUtil.showToast(activity.context,activity.getString(R.string.no_data_yet));
			activity.footerView.setVisibility(View.GONE);
			activity.listView.setLoadMoreEnabled(false);
			break;
		case 1:
			activity.applyResult(msg.getData());
			break;
		case 2:
			activity.footerView.setVisibility(View.GONE);
			activity.listView.setLoadMoreEnabled(false);
			break;
		// Codes 3 and 4 report a reply deletion; only success changes the list.
		case 3:
			ToastUtil.showToast(activity.context,
					activity.getString(R.string.reply_delete_failed));
			break;
		case 4:
			ToastUtil.showToast(activity.context,
					activity.getString(R.string.reply_delete_success));
			try {
				// msg.obj must be the Integer index of the deleted row. A missing or out-of-range
				// value is caught and the list is left as is.
				int pos=(Integer) msg.obj;
				activity.items.remove(pos);
				activity.adapter.notifyDataSetChanged();
			} catch (Exception e) {
			}
			break;
		}
	}
}
