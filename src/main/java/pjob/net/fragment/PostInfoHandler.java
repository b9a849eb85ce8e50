/*
 * Turns the worker threads' results into toasts, counter updates and login redirects, on the
 * looper it is bound to. Message 1 is an application result and message 2 a favourite result, each
 * with its outcome code in PostInfoFragment.applyState. Message 4 is a parse error, and message 5
 * is a login result whose code is in arg1. The same applyState number means different things in
 * the two result branches.
 */
package pjob.net.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import pjob.net.R;
import pjob.net.info.RemindInfoService;
import pjob.net.search.SearchPrefs;

class PostInfoHandler extends Handler {
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 申请职位返回
		case 1:
			// Codes 4 and 5 send the user to log in, with loginAction set to 0 to mark the pending
			// action as an application.
			switch (PostInfoFragment.applyState) {
			case 0:
				// Only a success code of 0 increments the stored application count.
				PostInfoFragment.updateCount(2);
				PostInfoFragment
						.showToast(PostInfoFragment.activity.getResources()
								.getString(R.string.apply_success));
				break;
			case 1:
				PostInfoFragment.showToast(PostInfoFragment.activity
						.getResources().getString(R.string.post_expire));
				break;
			case 2:
				PostInfoFragment.showToast(PostInfoFragment.activity
						.getResources().getString(R.string.apply_fail));
				break;
			case 3:
				PostInfoFragment.showToast(PostInfoFragment.activity
						.getResources().getString(R.string.has_applied));
				break;
			case 4:
				PostInfoFragment.showToast(PostInfoFragment.activity
						.getResources().getString(R.string.not_login_apply));
				PostInfoFragment.loginAction = 0;
				PostInfoFragment.goToLogin();
				break;
			case 5:
				PostInfoFragment.showToast(PostInfoFragment.activity
						.getResources().getString(R.string.posinfo_sync_wait));
				PostInfoFragment.loginAction = 0;
				PostInfoFragment.goToLogin();
				break;
			default:
				PostInfoFragment.showToast(PostInfoFragment.activity
						.getResources().getString(R.string.template_error));
				break;
			}
			break;
		// 收藏职位返回
		case 2:

			// In this branch codes 3 and 4 send the user to log in with loginAction set to 1, and
			// code 5 is the missing-resume case that checkPassCount sets directly.
			switch (PostInfoFragment.applyState) {
			case 0:
				// Key 1 increments the stored favourite count.
				PostInfoFragment.updateCount(1);
				PostInfoFragment.showToast(PostInfoFragment.activity
						.getResources().getString(R.string.collectpost_success));
				break;
			case 1:
				PostInfoFragment.showToast(PostInfoFragment.activity
						.getResources().getString(R.string.fav_fail));
				break;
			case 3:
				PostInfoFragment.showToast(PostInfoFragment.activity
						.getResources().getString(R.string.not_login_favourate));
				PostInfoFragment.loginAction = 1;
				PostInfoFragment.goToLogin();
				break;
			case 4:
				PostInfoFragment.showToast(PostInfoFragment.activity
						.getResources().getString(R.string.posinfo_sync_wait));
				PostInfoFragment.loginAction = 1;
				PostInfoFragment.goToLogin();
				break;
			// 简历ID为空
			case 5:
				PostInfoFragment.showToast(PostInfoFragment.activity
						.getResources().getString(R.string.no_resid));
				break;
			default:
				PostInfoFragment.showToast(PostInfoFragment.activity
						.getResources().getString(R.string.template_error));
				break;
			}
			break;
		case 4:
			PostInfoFragment.showToast(PostInfoFragment.activity
					.getResources().getString(R.string.template_error));
			break;
		// 登录结果，同步信息
		case 5:
			// An arg1 of 1 means the login succeeded: the sync tip is shown, the login status is
			// read again and the reminder service is started.
			switch (msg.arg1) {
			case 0:
				PostInfoFragment.showToast(PostInfoFragment.activity
						.getResources().getString(R.string.has_applied));
				break;
			case 1:
				PostInfoFragment.showView(PostInfoFragment.tipView);
				// 重新获取登录状态
				PostInfoFragment.loginStatus = SearchPrefs
						.getLoginStatus(PostInfoFragment.activity);
				// 启动提醒信息Service
				PostInfoFragment.activity.startService(new Intent(
						PostInfoFragment.activity, RemindInfoService.class));
				PostInfoFragment.showToast(PostInfoFragment.activity
						.getResources().getString(R.string.login_success));
				// applyState 6 or 7 resumes a pending application or favourite; both methods
				// reread preferences, so they see the values saved by the new login.
				if (PostInfoFragment.applyState == 6) {
					PostInfoFragment.applyPost();
				} else if (PostInfoFragment.applyState == 7) {
					PostInfoFragment.checkPassCount();
				}
				break;
			case 2:
				PostInfoFragment.showToast(PostInfoFragment.activity
						.getResources().getString(R.string.loginfail_add_info));
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
}
