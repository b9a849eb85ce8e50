/*
 * Turns taps on the block list's follow control into follow or unfollow requests for the
 * fragment's block. A logged-out user gets a toast and the login screen instead.
 */
package pjob.net.fragment;

import android.view.View;

import pjob.net.R;
import pjob.net.listener.ViewClickCallback;
import pjob.net.util.ToastUtil;

final class BlockPostActionListener implements ViewClickCallback {

	private final BlockPostListFragment fragment;

	BlockPostActionListener(BlockPostListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (!this.fragment.isLoggedIn()) {
			ToastUtil.showToast(this.fragment.activity, this.fragment.getString(R.string.without_login_message));
			this.fragment.gotoLogin();
		} else {
			// A plain click unfollows: the fragment shows its dialog and runs ForumUnfollowTask
			// with the block's forum id.
			this.fragment.unfollow(this.fragment.block.getForumId());
		}
	}

	@Override
	public void onLongClick(View view) {
		if (!this.fragment.isLoggedIn()) {
			ToastUtil.showToast(this.fragment.activity, this.fragment.getString(R.string.without_login_message));
			this.fragment.gotoLogin();
		} else {
			// A long click follows through ForumFollowTask, using the forum id read from the block
			// when the click happens.
			this.fragment.follow(this.fragment.block.getForumId());
		}
	}
}
