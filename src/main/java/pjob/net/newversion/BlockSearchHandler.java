/*
 * Runs on the thread whose looper it was created on and applies the outcome codes sent by
 * BlockSearchLoadTask to the search list screen.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import pjob.net.util.ToastUtil;

class BlockSearchHandler extends Handler {
	final BlockSearchListinfo activity;

	BlockSearchHandler(BlockSearchListinfo activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every code first closes the loading dialog.
		activity.dismissLoadingDialog();
		switch (msg.what) {
		// Code 0 means the server had no data, code 1 means the request or parse failed, and code
		// 2 means results are waiting in pendingList.
		case 0:
			ToastUtil.showToast(activity.context,activity.getString(R.string.no_data_yet));
			activity.footerView.setVisibility(View.GONE);
			break;
		case 1:
			activity.footerView.setVisibility(View.GONE);
			break;
		case 2:
			activity.appendResults(msg.getData());
			break;
		}
	}
}
