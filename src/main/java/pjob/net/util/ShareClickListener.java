/*
 * Routes a tap on a share-dialog button to the matching ShareDialog action by view id. When WeChat
 * is missing it shows an install prompt instead. It closes the dialog afterwards for every id,
 * including unknown ones.
 */
package pjob.net.util;

import android.app.Dialog;
import android.view.View;

import pjob.net.R;

class ShareClickListener implements View.OnClickListener {
	final ShareDialog owner;
	private final Dialog dialog;

	ShareClickListener(ShareDialog owner,Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		switch (id) {
		case R.id.shareSina:
			owner.shareToSina();
			break;
		case R.id.shareWX:
			if(owner.isWeChatInstalled()) {
				owner.shareToWeChatFriend();
			} else {
				ToastUtil.showToast(owner.activity,"请安装微信");
			}
			break;
		case R.id.shareWXMoments:
			if(owner.isWeChatInstalled()) {
				owner.shareToWeChatMoments();
			} else {
				ToastUtil.showToast(owner.activity,"请安装微信");
			}
			break;
		case R.id.shareQq:
			owner.shareToQq();
			break;
		case R.id.sendSms:
			owner.sendSms();
			break;
		default:
			break;
		}
		// Dismissal comes after the action, so the dialog also closes after a toast.
		if (dialog != null) {
			dialog.dismiss();
		}
		
	}
}
