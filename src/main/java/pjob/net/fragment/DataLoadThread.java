/*
 * Runs fetchUserConfig and then fetchBbsDynamic on a worker thread, then sends message 6 so the
 * handler refreshes the page.
 */
package pjob.net.fragment;

/**
 * 数据加载线程
 */
class DataLoadThread extends Thread {

	final HomePageFragment fragment;

	DataLoadThread(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.fetchUserConfig();
		fragment.fetchBbsDynamic();
		fragment.messageHandler.sendEmptyMessage(6);
	}
}
