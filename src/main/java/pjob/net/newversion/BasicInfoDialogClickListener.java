/*
 * Handles the two buttons of the exit-confirmation dialog. Confirm writes "0" under SearchPrefs
 * key 37, dismisses the dialog and closes the page, while cancel only dismisses it. Other ids are
 * ignored.
 */
package pjob.net.newversion;

import android.view.View;

import pjob.net.R;
import pjob.net.search.SearchPrefs;

/**
 * 对话框按钮点击事件
 */
class BasicInfoDialogClickListener implements View.OnClickListener {
	final MyResumeBasicInfoPage page;

	BasicInfoDialogClickListener(MyResumeBasicInfoPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.canceldialog_ok:
			new SearchPrefs(37, "0", page.context);
			page.optionsDialog.dismiss();
			page.finish();
			break;
		case R.id.canceldialog_cancel:
			page.optionsDialog.dismiss();
			break;
		}
	}
}
