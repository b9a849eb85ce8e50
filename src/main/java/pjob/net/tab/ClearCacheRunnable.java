/*
 * Worker task that deletes the cache files, then posts message 3 so the handler reports that
 * clearing is done.
 */
package pjob.net.tab;

class ClearCacheRunnable implements Runnable {

	final SettingActivity activity;
	
	ClearCacheRunnable(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.deleteCacheFiles();
		activity.handler.sendEmptyMessage(3);
	}

}
