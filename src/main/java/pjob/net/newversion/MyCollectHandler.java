/*
 * Applies load and delete outcomes to the collection screen, dismissing the loading indicator
 * before any case runs.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import pjob.net.R;
import pjob.net.util.ToastUtil;

class MyCollectHandler extends Handler {

	final ZhiyouMyCollectActivity activity;

	MyCollectHandler(ZhiyouMyCollectActivity _activity) {
		activity = _activity;
	}

	@Override
	public void handleMessage(Message msg) {

		activity.dismissLoading();

		switch (msg.what) {

		// Codes 0 (empty result) and 2 (request error) both hide the footer and stop further
		// paging; only 0 shows a toast.
		case 0:
			ToastUtil.showToast(activity.context, activity.getString(R.string.nocontent));
			activity.footerView.setVisibility(View.GONE);
			activity.listView.setHasMore(false);
			break;

		case 1:
			// 请求正确返回
			activity.applyResult(msg.getData());
			break;

		case 2:
			activity.footerView.setVisibility(View.GONE);
			activity.listView.setHasMore(false);
			break;

		case 3:
			ToastUtil.showToast(activity.context, activity.getString(R.string.delete_collect_ok));
			try {
				// msg.obj holds the deleted row's index; intValue() selects remove by position
				// rather than by object, and any exception from the removal or redraw is
				// swallowed.
				activity.items.remove(((Integer) msg.obj).intValue());
				activity.adapter.notifyDataSetChanged();
			} catch (Exception e) {
				
			}
			break;

		case 4:
			ToastUtil.showToast(activity.context, activity.getString(R.string.delete_collect_failed));
			break;

		default:
			break;
		}

	}
}
