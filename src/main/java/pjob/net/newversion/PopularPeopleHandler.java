/*
 * Handles RankFetchTask's messages on the handler's thread. The dialog is closed for every
 * outcome, a success is passed to the activity, and both failure codes get the same handling.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import pjob.net.R;
import pjob.net.util.ToastUtil;

/**
 * Shows the ranking pages fetched by RankFetchTask; a failure ends the refresh and hides the footer.
 */
class PopularPeopleHandler extends Handler {
	final PopularPeoplePlaceActivity activity;

	PopularPeopleHandler(PopularPeoplePlaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissDialog();
		switch (msg.what) {
		case 1:
			activity.handleLoadResult(msg);
			break;
		case 0:
		case 2:
			ToastUtil.showToast(activity.context, activity.getString(R.string.fail_to_connect));
			activity.footerView.setVisibility(View.GONE);
			// Ending the refresh here keeps the list from staying in its refreshing state after a
			// failed load.
			activity.listView.completeRefresh();
			break;
		default:
			break;
		}
	}
}
