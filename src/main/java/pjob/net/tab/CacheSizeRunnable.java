/*
 * Worker task that stores the cache size in KB on the activity, then posts message 4 so it gets
 * displayed.
 */
package pjob.net.tab;

class CacheSizeRunnable implements Runnable {
	
	final SettingActivity activity;
	
	CacheSizeRunnable(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.cacheSize = activity.computeCacheSize();
		activity.handler.sendEmptyMessage(4);
	}
}
