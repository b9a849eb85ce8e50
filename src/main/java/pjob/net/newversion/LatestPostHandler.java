/*
 * Maps the latest-post loader's codes to screen updates: 1000 toasts a connection failure, 1001
 * passes the load type in arg1 to the activity's handleResult, and 1002 shows no toast; on either
 * failure only load type 1000 shows the empty view.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;

import pjob.net.R;
import pjob.net.util.ToastUtil;

class LatestPostHandler extends Handler {

	final ZhiyouLatestPostActivity activity;

	LatestPostHandler(ZhiyouLatestPostActivity _activity) {
		activity = _activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		
		case 1000:
			ToastUtil.showToast(activity.context,
					activity.getString(R.string.fail_to_connect));
			if (msg.arg1 == 1000) {
				activity.showEmptyView();
			}
			break;

		case 1001:
			activity.handleResult(msg.arg1);

			break;

		case 1002:
			if (msg.arg1 == 1000) {
				activity.showEmptyView();
			}
			break;

		default:
			break;
		}

	}
}
