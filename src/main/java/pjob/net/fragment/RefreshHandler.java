/*
 * Handler that ignores the message contents and calls fetchRecommendJobs for every message it
 * receives.
 */
package pjob.net.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 数据刷新Handler
 */
class RefreshHandler extends Handler {

	final HomePageFragment fragment;

	RefreshHandler(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.fetchRecommendJobs();
	}
}
