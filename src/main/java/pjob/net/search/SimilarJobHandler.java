/*
 * Turns loader message codes into UI updates for SimilarJob on the thread whose looper created it.
 * Code 0 appends loaded results and refreshes the list, 2 and 3 report that there is no data, and
 * 4 hides the loading bar.
 */
package pjob.net.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import pjob.net.R;

class SimilarJobHandler extends Handler {

	final SimilarJob activity;
	
	SimilarJobHandler(SimilarJob activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// The footer is hidden before the code is examined, so every message, including unknown
		// codes, hides it.
		if (activity.footerView != null) {
			activity.footerView.setVisibility(View.GONE);
		}

		switch (msg.what) {

		case 0:// 绑定数据
			activity.appendResults();
			activity.adapter.notifyDataSetChanged();
			break;

		case 2:// 请求返回0
			// The loading bar is hidden only on the first page; later pages rely on the footer
			// alone.
			if (activity.page == 1) {
				activity.hideLoadingBar();
			}
			Toast.makeText(activity, activity.getResources().getString(R.string.tip_no_data), Toast.LENGTH_SHORT).show();
			break;

		case 3:// 加载完毕
			if (activity.page == 1) {
				activity.hideLoadingBar();
			}
			// On the first page an empty result also removes the footer from the list for good. On
			// later pages only a toast is shown.
			if (activity.page == 1 && activity.jobs.size() == 0) {
				Toast.makeText(activity, activity.getResources().getString(R.string.commend_jobs_none_data), Toast.LENGTH_SHORT).show();
				activity.listView.removeFooterView(activity.footerView);
			} else if (activity.page > 1 && activity.jobs.size() == 0) {
				Toast.makeText(activity, activity.getResources().getString(R.string.commend_jobs_no_data), Toast.LENGTH_SHORT).show();
			}
			break;

		case 4:// 失败操作
			activity.hideLoadingBar();
			break;
		default:
			break;
		}
	}
}
