/*
 * Handles the skill screen's discard dialog. Ok performs the same SearchPrefs(37, "0") write as a
 * plain back press, dismisses the dialog and closes the screen, dropping the changes. Cancel only
 * dismisses the dialog.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.view.View;

import pjob.net.search.SearchPrefs;

class SuperiorityDialogListener implements View.OnClickListener {
	final MyResumeSuperiority owner;
	SuperiorityDialogListener(MyResumeSuperiority ownerIn){
		owner=ownerIn;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ok:
			new SearchPrefs(37,
					"0",owner);
			// The null check still lets ok close the screen when no dialog reference is held.
			if( owner.discardDialog != null ) owner.discardDialog.dismiss();
			owner.finish();
			break;
		case R.id.cancel:
			if( owner.discardDialog != null ) owner.discardDialog.dismiss();
			break;
		}
	}

}
