/*
 * Receives the QQ share result for ShareDialog and shows a toast on the dialog's activity: a
 * completion message on success, an error message on failure, and nothing on cancel.
 */
package pjob.net.dialog;

import com.tencent.tauth.UiError;

import org.json.JSONObject;

import pjob.net.qq.TencentLoginListener;
import pjob.net.util.ToastUtil;

class ShareDialogListener implements TencentLoginListener{
	final ShareDialog dialog;
	ShareDialogListener(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onComplete(JSONObject obj) {
		ToastUtil.showToast(dialog.activity, "分享完成");
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onError(UiError uiError) {
		ToastUtil.showToast(dialog.activity, "发生错误，请稍候重试");
	}
}
