/*
 * Routes clicks from the block list's follow control to BlockPostListAltFragment. While the user
 * is logged out, both gestures show a toast and open login; otherwise a click unfollows and a long
 * click follows.
 */
package pjob.net.fragment;

import android.view.View;

import pjob.net.R;
import pjob.net.listener.ViewClickCallback;
import pjob.net.util.ToastUtil;

final class BlockPostActionListenerAlt implements ViewClickCallback {

	private final BlockPostListAltFragment fragment;

	BlockPostActionListenerAlt(BlockPostListAltFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (!this.fragment.isLoggedIn()) {
			ToastUtil.showToast(this.fragment.activity, this.fragment.getString(R.string.without_login_message));
			this.fragment.gotoLogin();
		} else {
			// The block is read only when the click happens, so a null block from missing
			// arguments fails here, after the login check passes.
			this.fragment.unfollow(this.fragment.block.getForumId());
		}
	}

	@Override
	public void onLongClick(View view) {
		if (!this.fragment.isLoggedIn()) {
			ToastUtil.showToast(this.fragment.activity, this.fragment.getString(R.string.without_login_message));
			this.fragment.gotoLogin();
		} else {
			// Long click calls follow, which opens the loading dialog before its task starts.
			this.fragment.follow(this.fragment.block.getForumId());
		}
	}
}
