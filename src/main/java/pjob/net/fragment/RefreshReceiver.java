/*
 * Broadcast receiver that turns any received intent into an empty message for the fragment's
 * dataHandler, so the reload is done by that handler and not inside onReceive.
 */
package pjob.net.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 刷新广播接收器
 */
public class RefreshReceiver extends BroadcastReceiver {
	final HomePageFragment fragment;

	public RefreshReceiver(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.dataHandler.obtainMessage().sendToTarget();
	}
}
