/*
 * Update dialog button listener that calls resetSearchFilters only when the status is 5; every
 * other status is ignored.
 */
package pjob.net.fragment;

import com.umeng.update.UmengDialogButtonListener;

class UpdateDialogListener implements UmengDialogButtonListener {
	final NewMainActivity activity;

	UpdateDialogListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int status) {
		switch (status) {
		case 5:
			activity.resetSearchFilters();
			break;
		default:
			break;
		}
	}
}
