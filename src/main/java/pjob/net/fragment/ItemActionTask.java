/*
 * Runnable that looks up the activity's fragment at the given index and calls receive(null) on it
 * as a BundleCallback. A bad index or a fragment of another type is caught and only logged.
 */
package pjob.net.fragment;

import pjob.net.listener.BundleCallback;
import pjob.net.util.NetLogger;

class ItemActionTask implements Runnable {
	final NewMainActivity activity;
	private final int position;

	ItemActionTask(NewMainActivity activity, int index) {
		this.activity = activity;
		this.position = index;
	}

	@Override
	public void run() {
		try {
			BundleCallback receiver = (BundleCallback) activity.fragments
					.get(position);
			receiver.receive(null);
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
	}
}
