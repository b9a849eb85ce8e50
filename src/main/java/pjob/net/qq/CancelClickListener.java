/*
 * Finishes the login activity when the clicked view is cancel_login and ignores any other view.
 */
package pjob.net.qq;

import android.view.View;

import pjob.net.R;

class CancelClickListener implements View.OnClickListener {
	final QQLoginActivity activity;

	CancelClickListener(QQLoginActivity activity) {
		this.activity = activity;
	} 

	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.cancel_login) {
			activity.finish();
		}
	}

}
