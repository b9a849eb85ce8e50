package pjob.net.newversion;

import pjob.net.R;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import pjob.net.util.ToastUtil;

/**
 * 我的付费记录停留信息页面的消息处理器
 *
 */
class PayRecordHandler extends Handler {

	/**
	 * 我的付费记录停留信息页面
	 */
	final MyResumePayRecord record;

	/**
	 * @param record
	 * 我的付费记录停留信息页面
	 */
	PayRecordHandler(MyResumePayRecord record) {
		this.record = record;
	}

	@Override
	public void handleMessage(Message msg) {
		// The progress dialog is dismissed for every message what. The footer is hidden after
		// every message as well.
		record.dismissProgressDialog();
		switch (msg.what) {
		case 0:
			ToastUtil.showToast(record, record.getString(R.string.tishi_neterror));
			break;
		case 1:
			// Load errors are only shown on the first page, so a failed page-two load stays
			// silent.
			if (record.page == 1) {
				ToastUtil.showToast(record, record.getString(R.string.loading_error));
			}
			break;
		case 2:
			// arg1 carries the load mode (first page or next page) given to PayRecordLoader.
			record.onLoaded(msg.arg1);
			break;
		}
		if (record.footerView != null) {
			record.footerView.setVisibility(View.GONE);
		}
	}
}
