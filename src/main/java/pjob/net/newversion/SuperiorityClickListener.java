/*
 * Handles the skill screen's header buttons. Back with unsaved changes shows the discard dialog.
 * Otherwise it writes SearchPrefs(37, "0") and closes the screen. Next starts the save.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.view.View;

import pjob.net.search.SearchPrefs;

class SuperiorityClickListener implements View.OnClickListener {
	final MyResumeSuperiority owner;
	SuperiorityClickListener(MyResumeSuperiority ownerIn){
		owner=ownerIn;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_back:
			if(owner.hasChanges()){
				owner.showDiscardDialog();
			}
			else{
				// The new object is discarded, so any effect comes from its constructor.
				new SearchPrefs(37,
						"0",owner);
				owner.finish();
			}
			
			break;
		case R.id.btn_next:
			owner.saveData();
			break;
		default:
			break;
		}
	}

}
