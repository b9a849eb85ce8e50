/*
 * Hides the activity's progress view; it is posted through runOnUiThread so the view is changed
 * only on the UI thread.
 */
package pjob.net.qq;

import android.view.View;

class HideProgressTask implements Runnable {
	final QQLoginActivity activity;

	HideProgressTask(QQLoginActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.progressView.setVisibility(View.GONE);
	}

}
