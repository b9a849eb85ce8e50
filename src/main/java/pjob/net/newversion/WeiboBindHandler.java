/*
 * Closes the progress for every message from WeiboBindThread, then acts on its code. Codes 1 and 4
 * only show a toast.
 */
package pjob.net.newversion;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import pjob.net.util.ToastUtil;

/**
 * Result of WeiboBindThread: a bound account is logged in (resume centre message 3), an unbound
 * one goes on to MyWeiboBindEmailActivity.
 */
class WeiboBindHandler extends Handler {
	final LoginView view;

	WeiboBindHandler(LoginView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		LoginView.dismissProgress();
		switch (msg.what) {
		case 1:
			ToastUtil.showToast(LoginView.appContext, "网络出现问题");
			break;
		case 2:
			// The thread has already stored the user id in SearchPrefs before sending 2, and
			// message 3 asks the resume centre to load that user.
			MyResumeCenterFragment.handler.sendMessage(MyResumeCenterFragment.handler.obtainMessage(3));
			break;
		case 3:
			Intent intent = new Intent(LoginView.appContext, MyWeiboBindEmailActivity.class);
			// The extras repeat the uid and type the thread sent, so the bind page works with the
			// same account.
			intent.putExtra("WeiboId", view.weiboUid);
			intent.putExtra("WeiboType", "sina");
			LoginView.appContext.startActivity(intent);
			break;
		case 4:
			ToastUtil.showToast(LoginView.appContext, "验证失败，请稍后重试");
			break;
		}
	}
}
