/*
 * Runnable whose only action, when it runs, is to finish the given NewMainActivity.
 */
package pjob.net.fragment;

class FinishActivityTask implements Runnable {
	final NewMainActivity activity;

	FinishActivityTask(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
