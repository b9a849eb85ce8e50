/*
 * Handles both buttons of the clear-cache confirm dialog: cancel only closes it, and confirm
 * closes it and then starts clearing the cache.
 */
package pjob.net.tab;

import android.view.View;

import pjob.net.R;

class LogoutDialogClickListener implements View.OnClickListener {
	final private SettingActivity activity;
	LogoutDialogClickListener(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.readme_cansel:
			// The null check makes a second tap after dismissal do nothing, so each confirm dialog
			// starts clearCache at most once.
			if (activity.clearCacheDialog != null) {
				activity.clearCacheDialog.dismiss();
				activity.clearCacheDialog = null;
			}
			break;
		case R.id.readme_ok:
			if (activity.clearCacheDialog != null) {
				activity.clearCacheDialog.dismiss();
				activity.clearCacheDialog = null;
				activity.clearCache();
			}
			break;
		default:
			break;
		}
	}
}
