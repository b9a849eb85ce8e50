/*
 * Shows the outcome sent by FindPswThread. Every message first dismisses the progress; then code 1
 * shows a request-failure toast, and codes 2 and 3 show the string carried in msg.obj.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;

import pjob.net.util.ToastUtil;

class FindPswHandler extends Handler {

	final MyResumeCenterFindPswPage page;

	FindPswHandler(MyResumeCenterFindPswPage page) {
		super();
		this.page = page;
	}

	@Override
	public void handleMessage(Message msg) {
		page.dismissProgress();
		switch (msg.what) {
		case 1:
			ToastUtil.showToast(page.context, "请求失败，请稍后重试");
			break;
		case 2:
			ToastUtil.showToast(page.context, (String)msg.obj);
			break;
		case 3:
			ToastUtil.showToast(page.context, (String)msg.obj);
			break;
		default:
			break;
		}
	}
}
