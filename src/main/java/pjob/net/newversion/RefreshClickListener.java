/*
 * Handles the two buttons of MyResumeRefreshActivity. Back hides the soft keyboard for the focused
 * view and finishes the activity; submit calls activity.submit().
 */
package pjob.net.newversion;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import pjob.net.R;

class RefreshClickListener implements OnClickListener{

	private final MyResumeRefreshActivity activity;
	RefreshClickListener(MyResumeRefreshActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			try {
				InputMethodManager imm = (InputMethodManager) activity.activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(activity.activity.getCurrentFocus().getWindowToken(),
						0);
			} catch (Exception e) {
				// getCurrentFocus can return null when nothing has focus; catching here lets back
				// still finish the activity.
				e.printStackTrace();
			}

			activity.finish();
		}
		if (v.getId() == R.id.btn_submit) {
			activity.submit();
		}
	}

}
