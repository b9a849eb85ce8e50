/*
 * Reports the outcome of a QQ share with a toast: one on completion, one asking to retry on error;
 * a cancel shows nothing.
 */
package pjob.net.util;

import com.tencent.tauth.UiError;

import org.json.JSONObject;

import pjob.net.qq.TencentLoginListener;

class QQShareListener implements TencentLoginListener {

	final ShareDialog owner;
	
	QQShareListener(ShareDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(JSONObject response) {
		ToastUtil.showToast(owner.activity, "分享完成");
	}
	
	@Override
	public void onError(UiError error) {
		ToastUtil.showToast(owner.activity, "发生错误，请稍候重试");
	}
	
	@Override
	public void onCancel() {
	}
}
