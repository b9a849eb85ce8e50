/*
 * Applies the result of a background page load to an Application_record screen. Each message first
 * hides the progress bar, cancels the loading dialog once on the first load and resets the footer
 * text. Then what 1 reports an empty page, what 2 rebuilds the display list and refreshes the
 * adapter, and any other value finishes the screen.
 */
package pjob.net.myresume;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import pjob.net.R;

class ApplicationRecordHandler extends Handler {
	final Application_record applicationRecord;

	ApplicationRecordHandler(Application_record record) {
		applicationRecord = record;
	}

	@Override
	public void handleMessage(Message msg) {
		applicationRecord.progressBar.setVisibility(View.GONE);
		if (applicationRecord.firstLoad) {
			if (applicationRecord.loadingDialog != null && applicationRecord.loadingDialog.isShowing()) {
				applicationRecord.loadingDialog.cancel();
			}
			applicationRecord.firstLoad = false;
		}
		applicationRecord.footerButton.setText(R.string.load_more_hua);

		switch (msg.what) {
		case 1:
			// An empty first page swaps the list for the no-record title and drops the footer; an
			// empty later page only marks the footer as finished.
			if (applicationRecord.pageIndex == 1 && applicationRecord.records.size() == 0) {
				applicationRecord.titleView.setText(applicationRecord.context.getResources().getString(R.string.no_apply_record));
				applicationRecord.titleView.setVisibility(View.VISIBLE);
				applicationRecord.listView.removeFooterView(applicationRecord.footerView);
			} else if (applicationRecord.pageIndex > 1 && applicationRecord.records.size() == 0) {
				applicationRecord.footerButton.setText(R.string.load_over);
			}
			break;
		case 2:
			applicationRecord.titleView.setVisibility(View.GONE);
			applicationRecord.footerButton.setClickable(true);

			applicationRecord.buildDisplayList();
			applicationRecord.adapter.notifyDataSetChanged();
			
			// A page whose record count is not exactly 20, for example 13, is treated as the last
			// one, so the footer button stops offering more.
			if (applicationRecord.records.size() != 20) {
				applicationRecord.footerButton.setClickable(false);
				applicationRecord.footerButton.setText(R.string.load_over);
			}
			break;
		case 3:
			applicationRecord.finish();
			break;
		case 0:
			applicationRecord.finish();
			break;
		default:
			applicationRecord.finish();
			break;
		}
	}
}
