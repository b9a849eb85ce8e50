/*
 * Handles the exit prompt on the work-experience edit page. Exit writes SearchPrefs(37, "0"),
 * dismisses the dialog and closes the page, discarding edits. Cancel only dismisses it and leaves
 * the page open.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.view.View;

import pjob.net.search.SearchPrefs;

class WorkExEditDialogListener implements View.OnClickListener {
	final MyResumeWorkExEditPage owner;
	WorkExEditDialogListener(MyResumeWorkExEditPage ownerIn){
		owner=ownerIn;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_exit:
			new SearchPrefs(37,
					"0",owner);
			// exitDialog is dismissed without a null check, so it must be set whenever this
			// listener can receive a tap.
			owner.exitDialog.dismiss();
			owner.finish();
			break;
		case R.id.btn_cancel:
			owner.exitDialog.dismiss();
			break;
		}
	}

}
