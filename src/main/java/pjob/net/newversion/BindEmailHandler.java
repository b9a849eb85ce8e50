/*
 * Receives the bind threads' result codes on the activity's handler. Code 2 finishes the screen, 1
 * shows the network-failure toast and 3 shows the retry-later toast.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;
import pjob.net.util.ToastUtil;

class BindEmailHandler extends Handler{
	private final MyWeiboBindEmailActivity activity;
	
	BindEmailHandler(MyWeiboBindEmailActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		// Runs before the switch, so the loading view is dismissed for every code, unknown ones
		// included.
		activity.dismissLoading();
		switch (msg.what) {
		case 2:
			activity.finish();
			break;
		case 1:
			ToastUtil.showToast(activity.getApplicationContext(), "失败了，可能网络出现问题");
			break;
		case 3:
			ToastUtil.showToast(activity.getApplicationContext(), "失败了，请稍后重试");
			break;
		default:
			break;
		}
	}
}
