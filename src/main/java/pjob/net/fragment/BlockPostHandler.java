/*
 * Applies the results of BlockPostLoader and the follow tasks to BlockPostListFragment, on the
 * looper of the thread that built the fragment. Every message first clears the loading state, then
 * a switch on what picks the update. Codes 0 and 2 end a failed load, 1 renders a page, 3 and 5
 * store a new follow state and reload, and 4, 6 and 7 only show a toast.
 */
package pjob.net.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import pjob.net.R;
import pjob.net.newversion.ZhiyouBlockDetail;
import pjob.net.util.ToastUtil;

final class BlockPostHandler extends Handler {

	private final BlockPostListFragment fragment;

	BlockPostHandler(BlockPostListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// This runs for every code, unknown ones included, so both the follow dialog and the
		// scroll load-more flag are reset before any branch.
		this.fragment.dismissLoading();
		switch (msg.what) {
		// 0 means the request answered exactly "0"; 2 means the loader threw. Neither touches
		// posts; both only stop the footer and the refresh.
		case 0:
			this.fragment.footerView.setVisibility(View.GONE);
			this.fragment.listView.completeRefreshWithTime(false);
			break;
		case 1:
			this.fragment.renderResult(msg.getData());
			break;
		case 2:
			this.fragment.footerView.setVisibility(View.GONE);
			this.fragment.listView.completeRefreshWithTime(false);
			break;
		// 3 is unfollow success; 3 and 5 reload the block, whose header shows the new state and count.
		case 3:
			if (this.fragment.isAdded()) {
				ToastUtil.showToast(this.fragment.activity, this.fragment.getString(R.string.zhiyou_block_detail_attention_cancel));
			}
			// The cast throws when the host activity is not ZhiyouBlockDetail. It is ignored so
			// that the state change and the reload still run.
			try {
				((ZhiyouBlockDetail) this.fragment.activity).setAdded(true);
			} catch (Exception e) {
			}
			this.fragment.block.setIs_attentioned("0");
			this.fragment.loadPosts(0);
			break;
		case 4:
			if (this.fragment.isAdded()) {
				ToastUtil.showToast(this.fragment.activity, this.fragment.getString(R.string.zhiyou_block_detail_attention_fail));
			}
			break;
		case 5:
			if (this.fragment.isAdded()) {
				ToastUtil.showToast(this.fragment.activity, this.fragment.getString(R.string.zhiyou_block_detail_attention_success));
			}
			try {
				((ZhiyouBlockDetail) this.fragment.activity).setAdded(true);
			} catch (Exception e) {
			}
			this.fragment.block.setIs_attentioned("1");
			this.fragment.loadPosts(0);
			break;
		// Toasts are skipped once the fragment is detached, because getString needs an attached
		// fragment.
		case 6:
			if (this.fragment.isAdded()) {
				ToastUtil.showToast(this.fragment.activity, this.fragment.getString(R.string.zhiyou_block_detail_unattention_fail));
			}
			break;
		// 7 is the server's login-required reply; like the others it is shown only while the
		// fragment is added.
		case 7:
			if (this.fragment.isAdded()) {
				ToastUtil.showToast(this.fragment.activity, this.fragment.getString(R.string.without_login_message));
			}
			break;
		default:
			break;
		}
	}
}
