/*
 * Applies the codes that InterviewLoadThread and InterviewMarkReadRunnable post for the Interview
 * activity. Every message first hides the spinner, dismisses the first-load dialog once and
 * restores the footer text. After that, 0, 3 and unknown codes finish the activity, 1 shows the
 * empty state, 2 applies the pending page and 7 marks one row read.
 */
package pjob.net.myresume;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import pjob.net.R;
import pjob.net.bean.ResumeCenterPosBean;
import pjob.net.util.NetLogger;

class InterviewHandler extends Handler {
	final Interview interview;

	InterviewHandler(Interview interview) {
		this.interview = interview;
	}

	@Override
	public void handleMessage(Message message) {
		this.interview.progressBar.setVisibility(View.GONE);
		if (this.interview.firstLoad) {
			if (this.interview.loadingDialog != null
					&& this.interview.loadingDialog.isShowing()) {
				this.interview.loadingDialog.cancel();
			}
			this.interview.firstLoad = false;
		}
		this.interview.footerButton
				.setText(R.string.common_list_item_defaulttext);

		switch (message.what) {
		case 0:
			this.interview.finish();
			break;
		case 1:
			// An empty first page shows the no-result title and removes the footer, while an empty
			// later page only changes the footer text.
			if ((this.interview.pageIndex == 1)
					&& (this.interview.records.size() == 0)) {
				this.interview.titleView.setText(R.string.PM_no_result);
				this.interview.titleView.setVisibility(View.VISIBLE);
				this.interview.listView
						.removeFooterView(this.interview.footerView);
			} else if ((this.interview.pageIndex > 1)
					&& (this.interview.records.size() == 0))
				this.interview.footerButton
						.setText(R.string.common_search_not_found);
			break;
		case 2:
			this.interview.titleView.setVisibility(View.GONE);
			this.interview.footerButton.setClickable(true);
			this.interview.flushPending();
			this.interview.adapter.notifyDataSetChanged();
			// Any count other than 20, the page size the loader requests, is treated as the last
			// page, so further paging is turned off.
			if (this.interview.records.size() != 20) {
				this.interview.footerButton.setClickable(false);
				this.interview.footerButton
						.setText(R.string.common_search_not_found);
			}
			break;
		case 3:
			this.interview.finish();
			break;
		case 7:
			try {
				((ResumeCenterPosBean) this.interview.items.get(message.arg1)).setUnread("0");
				this.interview.adapter.notifyDataSetChanged();
			} catch (Exception e) {
				NetLogger.logError(e.toString());
			}
			break;
		default:
			this.interview.finish();
		}
	}
}
