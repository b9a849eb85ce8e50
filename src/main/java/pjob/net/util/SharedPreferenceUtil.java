package pjob.net.util;

import android.content.Context;

import com.umeng.message.PushAgent;

/**
 * Applies the stored push choice of the settings page: push on or off.
 */
public class SharedPreferenceUtil {

	public static void changePushState(Context context, boolean receive) {
		PushAgent pushAgent = PushAgent.getInstance(context);
		if (receive) {
			pushAgent.enable();
		} else {
			pushAgent.disable();
		}
	}
}
