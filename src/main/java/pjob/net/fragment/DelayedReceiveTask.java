/*
 * Runnable that resets the activity's paging to page 1, with more expected, and then calls
 * requestData to load again.
 */
package pjob.net.fragment;

/**
 * Loads the list again from the first page.
 */
class DelayedReceiveTask implements Runnable {
	final FreshrawActivity activity;

	DelayedReceiveTask(FreshrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.page = 1;
		activity.hasMore = true;
		activity.requestData();
	}
}
