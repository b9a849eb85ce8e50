/*
 * Runs on the handler's thread after ListLoader's message. It resets the progress bar and button,
 * then updates the list and paging state for codes 2, 1 and 0.
 */
package pjob.net.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import pjob.net.R;

/**
 * Shows what ListLoader brought: a page of 20 rows may have a next page.
 */
class FreshrawHandler extends Handler {
	final FreshrawActivity activity;

	FreshrawHandler(FreshrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressBar.setVisibility(View.GONE);
		activity.loadButton.setText(R.string.load_more);
		switch (msg.what) {
		case 2:
			// count is the size of dataList taken before bindItems runs.
			int count = activity.dataList.size();
			activity.bindItems();
			activity.adapter.notifyDataSetChanged();
			// Exactly 20 leaves paging open; for example, 13 rows mark the end and show
			// no_more_data.
			if (count != 20) {
				activity.hasMore = false;
				activity.loadButton.setText(R.string.no_more_data);
			}
			break;
		case 1:
			activity.hasMore = false;
			activity.loadButton.setText(R.string.no_more_data);
			break;
		case 0:
			// A network error leaves hasMore unchanged, so a later load can try again.
			activity.loadButton.setText(R.string.network_err);
			break;
		}
	}
}
