/*
 * Receives the loader's result: what 1 carries a CompanyDetail in obj, and any other code counts
 * as a failure.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;

import pjob.net.R;
import pjob.net.bean.CompanyDetail;
import pjob.net.util.ToastUtil;

/**
 * Shows the tabs of PostDetail once CompanyDetailLoader has the position, or the error toast.
 */
class PostDetailHandler extends Handler {
	private final PostDetail activity;

	PostDetailHandler(PostDetail activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// Stored before setupPager runs, so anything it builds from companyDetail sees this
			// detail.
			activity.companyDetail = (CompanyDetail) msg.obj;
			activity.setupPager();
		} else {
			ToastUtil.showToast(activity.context, activity.getString(R.string.data_get_error));
			// The loading view is hidden on failure too, since no pager follows to replace it.
			activity.hideLoading();
		}
	}
}
