/*
 * Moves the WeChat login start onto the thread of LoginView's shared handler, closing the progress
 * there before the helper starts.
 */
package pjob.net.newversion;

/**
 * WeChat login of the login header: WeixinLoginHelper checks the stored WeChat token and logs in
 * with it, or asks WeChat again.
 */
class WeChatTokenTask implements Runnable {

	@Override
	public void run() {
		// run() may execute on any thread; the post hands both UI steps to the handler's looper.
		LoginView.sharedHandler.post(new Runnable() {
			@Override
			public void run() {
				LoginView.dismissProgress();
				new WeixinLoginHelper(LoginView.appContext).startLogin();
			}
		});
	}
}
