/*
 * Applies RelatedPersonLoadTask outcomes to the related-person screen. msg.what is the result code
 * and msg.arg1 is the load type.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.os.Handler;
import android.os.Message;

import pjob.net.util.ToastUtil;

class RelatedPersonHandler extends Handler {
	final ZhiyouRelatedPersonActivity activity;

	RelatedPersonHandler(ZhiyouRelatedPersonActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only load type 1000 triggers the end-of-list state below.
		int type = msg.arg1;
		switch (msg.what) {
		case 1000:
			// 加载数据出错
			ToastUtil.showToast(activity.context,activity.getString(R.string.load_data_error));
			// The error toast always appears; the list is marked finished only for load type 1000.
			if (type == 1000) {
				activity.showNoMore();
			}
			break;
		case 1001:
			activity.handleResult(type);
			break;
		// Exceptions are reported to the user only for load type 1000; other load types drop them
		// silently.
		case 1002:
			if (type == 1000) {
				ToastUtil.showToast(activity.context,activity.getString(R.string.load_data_exception));
				activity.showNoMore();
			}
			break;
		}
	}
}
