/*
 * Shows the activity's progress view; it is posted through runOnUiThread so only the UI thread
 * changes it.
 */
package pjob.net.qq;

import android.view.View;

class ShowProgressTask implements Runnable {
	final QQLoginActivity activity;

	ShowProgressTask(QQLoginActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.progressView.setVisibility(View.VISIBLE);
	}

}
