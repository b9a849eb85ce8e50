/*
 * Handles taps on the share dialog's channel buttons by calling the matching SettingActivity share
 * method, then dismisses the dialog whatever was tapped.
 */
package pjob.net.tab;

import android.app.Dialog;
import android.view.View;

import pjob.net.R;
import pjob.net.util.ToastUtil;

class ShareDialogClickListener implements View.OnClickListener {
	final SettingClickListener parentListener;
	
	private final Dialog dialog;
	
	ShareDialogClickListener(SettingClickListener listener,Dialog dialog) {
		this.parentListener = listener;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.settings_share_dialog_sina_weibo_button:
			parentListener.activity.shareToSina();
			break;
		case R.id.settings_share_dialog_wechat_friends_button:
			// WeChat shares run only when the WeChat package is found among non-system apps;
			// otherwise a toast is shown and nothing is sent.
			if (parentListener.activity.isWeixinInstalled()) {
				parentListener.activity.shareToWxSession();
			} else {
				ToastUtil.showToast(parentListener.activity.activity, "请安装微信");
			}
			break;
		case R.id.settings_share_dialog_wechat_timeline_button:
			if (parentListener.activity.isWeixinInstalled()) {
				parentListener.activity.shareToWxTimeline();
			}else {
				ToastUtil.showToast(parentListener.activity.activity, "请安装微信");
			}
			break;
		case R.id.settings_share_dialog_qq_button:
			parentListener.activity.shareToQq();
			break;
		case R.id.settings_share_dialog_sms_button:
			parentListener.activity.shareBySms();
			break;
		default:
			break;
		}
		// Runs after every branch, including the default, so any tap closes the dialog.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
