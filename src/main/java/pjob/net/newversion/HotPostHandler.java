package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;

import pjob.net.R;
import pjob.net.util.ToastUtil;

/**
 * Runs on the thread that owns the handler and turns HotPostLoader results into UI updates.
 */
class HotPostHandler extends Handler {

	final ZhiyouHotPostActivity activity;

	HotPostHandler(ZhiyouHotPostActivity _activity) {

		activity = _activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		// 1000 means the server answered "0"; a toast is shown.
		case 1000:
			ToastUtil.showToast(activity.context,
					activity.getString(R.string.fail_to_connect));
			// arg1 carries the load type, and only load type 1000 shows the empty view.
			if (msg.arg1 == 1000) {
				activity.showEmptyView();
			}
			break;

		case 1001:
			activity.handleResult(msg.arg1);
			break;

		// 1002 is a thrown error; there is no toast, and only load type 1000 shows the empty
		// view.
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
