/*
 * Checks login state on every click. A logged-out user gets a toast and is sent to gotoLogin; a
 * logged-in user goes to gotoMyQuestion.
 */
package pjob.net.bbs;

import android.view.View;

import pjob.net.R;
import pjob.net.util.ToastUtil;

// 发帖：未登录先去登录
class PostClickListener implements View.OnClickListener {

	final BbsMainFragment fragment;

	PostClickListener(BbsMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!fragment.isLogined()) {
			ToastUtil.showToast(fragment.mainActivity,
					fragment.mainActivity.getString(R.string.please_login));
			fragment.gotoLogin();
		} else {
			fragment.gotoMyQuestion();
		}
	}
}
