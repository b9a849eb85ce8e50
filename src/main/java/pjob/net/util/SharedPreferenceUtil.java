/*
 * Switches push in two places together: the umeng PushAgent and the app's own NotificationService,
 * which is started or stopped with an explicit intent.
 */
package pjob.net.util;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.PushAgent;

import pjob.net.push.NotificationService;

/**
 * Applies the stored push choice of the settings page: push on or off.
 */
public class SharedPreferenceUtil {

	public static void changePushState(Context context, boolean receive) {
		PushAgent pushAgent = PushAgent.getInstance(context);
		if (receive) {
			pushAgent.enable();
			context.startService(new Intent(context, NotificationService.class));
		} else {
			pushAgent.disable();
			context.stopService(new Intent(context, NotificationService.class));
		}
	}
}
