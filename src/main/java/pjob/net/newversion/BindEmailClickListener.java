/*
 * Routes the bind-email screen's clicks by view id: back finishes the activity, exit_account runs
 * checkInput and title_register runs bindEmail; other ids do nothing.
 */
package pjob.net.newversion;

import android.view.View;
import pjob.net.R;

class BindEmailClickListener implements View.OnClickListener{
	private final MyWeiboBindEmailActivity activity;
	 
	BindEmailClickListener(MyWeiboBindEmailActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		if(v.getId() == R.id.head_back_btn)
			activity.finish();
		else if(v.getId() == R.id.exit_account)
			activity.checkInput();
		else if(v.getId() == R.id.title_register)
			activity.bindEmail();
	}
}
