/*
 * Receives results of the QQ share started by SettingActivity.shareToQq: completion and error each
 * show a toast, and cancellation does nothing.
 */
package pjob.net.tab;

import com.tencent.tauth.UiError;

import org.json.JSONObject;

import pjob.net.qq.TencentLoginListener;
import pjob.net.util.ToastUtil;

class ShareListener implements TencentLoginListener{
	
	final SettingActivity activity;
	
	ShareListener(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onComplete(JSONObject values) {
		ToastUtil.showToast(activity.activity, "分享完成");
	}

	@Override
	public void onError(UiError e) {
		ToastUtil.showToast(activity.activity, "发生错误，请稍候重试");
	}

	@Override
	public void onCancel() {
	}
}
