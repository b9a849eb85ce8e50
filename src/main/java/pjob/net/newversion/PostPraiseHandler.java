/*
 * Applies PostPraiseLoadTask outcomes to the praise list screen. msg.arg1 carries the load type
 * that started the request.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.os.Handler;
import android.os.Message;

import pjob.net.util.ToastUtil;

class PostPraiseHandler extends Handler {
	final ZhiyouPostDetailPraiseActivity activity;

	PostPraiseHandler(ZhiyouPostDetailPraiseActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 1000 in arg1 is the load type for which "no more" is shown; any other type skips that
		// step.
		int type = msg.arg1;
		switch (msg.what) {
		case 1000:
			// 加载数据出错
			ToastUtil.showToast(activity.context,activity.getString(R.string.load_data_error));
			// An error reply always shows a toast, but the list is marked finished only for load
			// type 1000.
			if (type == 1000) {
				activity.showNoMore();
			}
			break;
		case 1001:
			activity.handleResult(type);
			break;
		// An exception shows its toast and the end-of-list state only for load type 1000; other
		// load types stay silent.
		case 1002:
			if (type == 1000) {
				ToastUtil.showToast(activity.context,activity.getString(R.string.load_data_exception));
				activity.showNoMore();
			}
			break;
		}
	}
}
