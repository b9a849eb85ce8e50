/*
 * Handles messages for BlockPostListAltFragment, reached from BlockPostLoaderAlt's posted runnable
 * and from the fragment's follow tasks. Each message first calls dismissLoading. Codes 0 and 2 end
 * a failed load, 1 renders it, 3 and 5 set the follow flag to "0" or "1" and reload, and 4, 6 and
 * 7 show a toast only while the fragment is added.
 */
package pjob.net.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import pjob.net.R;
import pjob.net.newversion.ZhiyouBlockDetail;
import pjob.net.util.ToastUtil;

final class BlockPostHandlerAlt extends Handler {

	private final BlockPostListAltFragment fragment;

	BlockPostHandlerAlt(BlockPostListAltFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// This must come before the switch so that a load-more finished by any code, even an
		// unknown one, clears the flag that blocks the next scroll trigger.
		this.fragment.dismissLoading();
		switch (msg.what) {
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
		case 3:
			if (this.fragment.isAdded()) {
				ToastUtil.showToast(this.fragment.activity, this.fragment.getString(R.string.zhiyou_block_detail_attention_cancel));
			}
			// The failed cast for a host other than ZhiyouBlockDetail is swallowed so the flag
			// update and the reload below still happen.
			try {
				((ZhiyouBlockDetail) this.fragment.activity).setAdded(true);
			} catch (Exception e) {
			}
			// The type 0 reload then overwrites this flag and the counts with what the server
			// returns.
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
		case 6:
			if (this.fragment.isAdded()) {
				ToastUtil.showToast(this.fragment.activity, this.fragment.getString(R.string.zhiyou_block_detail_unattention_fail));
			}
			break;
		// Shown only while the fragment is added.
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
