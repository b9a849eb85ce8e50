/*
 * Routes header taps on the work-summary screen: back closes it and next calls saveWorkExp, with
 * each id checked separately.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.view.View;

class WorkExDescClickListener implements View.OnClickListener {
	final MyResumeWorkExDesc owner;
	WorkExDescClickListener(MyResumeWorkExDesc ownerIn){
		owner=ownerIn;
	}
	@Override
	public void onClick(View v) {
		if( v.getId() == R.id.btn_back ) owner.finish();
		if( v.getId() == R.id.btn_next ) owner.saveWorkExp();
	}
}
