/*
 * Maps PostListLoader's result code to a UI update on the handler's looper: code 1 refreshes the
 * list, while code 0, code 2 and any other code hide the no-data layout and show a network, data
 * or unknown-error toast.
 */
package pjob.net.fragment;

import pjob.net.R;
import android.os.Handler;
import android.os.Message;

import pjob.net.util.ToastUtil;

class PostListHandler extends Handler {

	PostListHandler(PostListFragment2 fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 网络错误
		case 0:
			fragment.hideNoData();
			ToastUtil.showToast(fragment.activity,
					fragment.getString(R.string.post_list_network_error));
			break;
		// 有数据,更新列表
		case 1:
			fragment.refreshList();
			break;
		// 无数据或解析失败
		case 2:
			fragment.hideNoData();
			ToastUtil.showToast(fragment.activity,
					fragment.getString(pjob.net.R.string.template_error));
			break;
		default:
			fragment.hideNoData();
			ToastUtil.showToast(fragment.activity,
					fragment.getString(R.string.post_list_unknown_error));
			break;
		}
	}

	final PostListFragment2 fragment;
}
