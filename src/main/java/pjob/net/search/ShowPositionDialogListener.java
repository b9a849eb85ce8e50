/*
 * Opens a ShareDialog, built with the argument 1, for the current company detail. When
 * companyDetail is still null, the click does nothing.
 */
package pjob.net.search;

import android.view.View;

import pjob.net.dialog.ShareDialog;

class ShowPositionDialogListener implements View.OnClickListener {
	final DetailActivity activity;
	ShowPositionDialogListener(DetailActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		if (DetailActivity.companyDetail != null) {
            ShareDialog dialog = new ShareDialog(activity, 1);
            dialog.setCompany(DetailActivity.companyDetail);
            dialog.show();
        }
	}
};
