/*
 * Applies background results to WhoSeeMe on the handler's thread. Every message hides the footer
 * spinner, cancels the first-load dialog once and resets the button text. Then what 1 handles an
 * empty page, 2 appends a page, 7 marks one row read, and 0, 3 or any other value finishes the
 * activity.
 */
package pjob.net.myresume;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import pjob.net.R;
import pjob.net.bean.ResumeCenterPosBean;
import pjob.net.util.NetLogger;

class WhoSeeMeHandler extends Handler {
	final WhoSeeMe activity;

	WhoSeeMeHandler(WhoSeeMe seeMe) {
		activity = seeMe;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.footerProgress.setVisibility(View.GONE);
		if (activity.firstLoad) {
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.cancel();
			}
			activity.firstLoad = false;
		}
		activity.moreButton.setText(R.string.load_more_hua);

		switch (msg.what) {
		case 0:
			activity.finish();
			break;
		case 1:
			if (activity.pageIndex == 1 && activity.pageItems.size() == 0) {
				activity.emptyView.setText(R.string.no_hit);
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.listView.removeFooterView(activity.footerView);
			} else if (activity.pageIndex > 1 && activity.pageItems.size() == 0) {
				activity.moreButton.setText(R.string.load_over);
			}
			break;
		case 2:
			activity.emptyView.setVisibility(View.GONE);
			activity.moreButton.setClickable(true);

			activity.appendFetched();
			activity.adapter.notifyDataSetChanged();
			// Any page that is not exactly 20 items long, such as 13, is treated as the last, so
			// the button is disabled.
			if (activity.fetchedItems.size() != 20) {
				activity.moreButton.setClickable(false);
				activity.moreButton.setText(R.string.load_over);
			}
			break;
		case 3:
			activity.finish();
			break;
		// arg1 is the adapter position passed to markRead; an out-of-range position or an item
		// that is not a ResumeCenterPosBean is logged and ignored.
		case 7:
			try {
				ResumeCenterPosBean bean = (ResumeCenterPosBean) activity.adapterData
						.get(msg.arg1);
				bean.setUnread("0");
				activity.adapter.notifyDataSetChanged();
			} catch (Exception e) {
				NetLogger.logError(e.toString());
			}
			break;
		default:
			activity.finish();
			break;
		}
	}
}
