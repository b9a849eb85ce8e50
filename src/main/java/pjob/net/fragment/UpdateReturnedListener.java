/*
 * Update check callback with an empty onUpdateReturned, so the returned status and response have
 * no effect here.
 */
package pjob.net.fragment;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateReturnedListener implements UmengUpdateListener {
	final NewMainActivity activity;

	UpdateReturnedListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int i, UpdateResponse updateResponse) {
		// 不需要处理
	}
}
