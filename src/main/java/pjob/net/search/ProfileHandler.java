/*
 * Handles ProfileLoadThread's results on ProfileActivity. Any message first closes an open message
 * dialog. Message 1 then shows the profile, and message 2 reports the service as unavailable in a
 * toast and in the title.
 */
package pjob.net.search;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import pjob.net.R;

class ProfileHandler extends Handler {
	final ProfileActivity activity;
	
	ProfileHandler(ProfileActivity activity) {
	    super();
	    this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
        if ((activity.messageDialog != null) && (activity.messageDialog.isShowing())) {
            activity.messageDialog.cancel();
        }
        if (msg.what == 1) {
            activity.showProfile();
        } else if (msg.what == 2) {
            Toast.makeText(activity.context, 
                    activity.context.getResources().getString(R.string.warn_service_unavailable), 
                    Toast.LENGTH_SHORT).show();
            activity.titleText.setText(R.string.warn_service_unavailable);
        }
	}
}
