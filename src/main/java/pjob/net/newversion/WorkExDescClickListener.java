package pjob.net.newversion;

import android.view.View;

/**
 * Back leaves without saving; complete saves.
 */
class WorkExDescClickListener implements View.OnClickListener {
	final MyResumeWorkExDesc owner;
	WorkExDescClickListener(MyResumeWorkExDesc ownerIn){
		owner=ownerIn;
	}
	@Override
	public void onClick(View v) {
		if( v.getId() == R.id.back_btn ) owner.finish();
		if( v.getId() == R.id.complete_button ) owner.saveWorkExp();
	}
}
