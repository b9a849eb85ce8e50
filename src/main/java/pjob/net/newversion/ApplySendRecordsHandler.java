/*
 * Applies the result code sent by ApplySendRecordsLoader to the send-records screen, on the thread
 * whose looper it was created on. Each message first hides the progress bar, closes the first-load
 * dialog once and resets the load-more label. Then what selects the outcome: 1 is an empty page, 2
 * is new rows, and 0, 3 or any other code closes the screen.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import pjob.net.R;

class ApplySendRecordsHandler extends Handler {

	final MyResumeCenterApplySendRecords records;

	ApplySendRecordsHandler(MyResumeCenterApplySendRecords records) {
		super();
		this.records = records;
	}

	@Override
	public void handleMessage(Message msg) {
		records.progressBar.setVisibility(ProgressBar.GONE);
		// firstLoad is cleared only when the dialog was still showing, so later messages skip this
		// block.
		if (records.firstLoad && records.loadingDialog != null) {
			if (records.loadingDialog.isShowing()) {
				records.loadingDialog.cancel();
				records.firstLoad = false;
			}
		}
		records.loadMoreButton.setText(R.string.click_to_load_more);
		switch (msg.what) {
		case 0:
			records.finish();
			break;
		case 1:
			//无数据且页数为第一页
			if (records.page == 1 && records.appRecords.size() == 0) {
				records.titleView.setText("没有您的外发简历记录");
				records.titleView.setVisibility(View.VISIBLE);
				records.listView.removeFooterView(records.footerView);
			} else if (records.page > 1 && records.appRecords.size() == 0) {
				records.loadMoreButton.setText(R.string.no_more_data);
			}
			break;
		case 2:
			records.titleView.setVisibility(View.GONE);
			records.loadMoreButton.setClickable(true);
			records.buildDataList();
			records.adapter.notifyDataSetChanged();
			// This compares the total size of appRecords with the page size of 20. Any other size,
			// such as 13, disables load-more and shows the no-more-data text.
			if (records.appRecords.size() != 20) {
				records.loadMoreButton.setClickable(false);
				records.loadMoreButton.setText(R.string.no_more_data);
			}
			break;
		case 3:
			records.finish();
			break;
		default:
			records.finish();
		}
	}
}
