/*
 * Closes the ApplyToLoginActivity it was built with when a message with what 0 arrives; it ignores
 * every other message code.
 */
package pjob.net.search;

import android.os.Handler;
import android.os.Message;

class ApplyToLoginHandler extends Handler{
	
	final ApplyToLoginActivity activity;
	
	ApplyToLoginHandler(ApplyToLoginActivity passedActivity)
	{
		activity = passedActivity;
	}//end method

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 0:
			activity.finish();
			break;
		default:
			break;
		}//end switch
	}//end method
}
