/*
 * Sends every click to the fragment's gotoLogin without checking whether the user is already
 * logged in.
 */
package pjob.net.bbs;

import android.view.View;

// 去登录
class LoginClickListener implements View.OnClickListener {

	final BbsMainFragment fragment;

	LoginClickListener(BbsMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.gotoLogin();
	}
}
