/*
 * Main-thread receiver for results posted by SettingActivity's worker tasks: 0 unbind failed, 1
 * unbind succeeded, 2 network error, 3 cache cleared, 4 cache size ready. Every message first
 * closes any progress dialog, then the matching case updates the UI and stored state.
 */
package pjob.net.tab;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.text.DecimalFormat;

import pjob.net.R;
import pjob.net.fragment.NewMainActivity;
import pjob.net.newversion.MyResumeCenterView;
import pjob.net.qq.QQLoginManager;
import pjob.net.search.SearchPrefs;
import pjob.net.util.SettingsStore;
import pjob.net.util.ToastUtil;

class SettingHandler extends Handler {

	final SettingActivity activity;
	
	SettingHandler(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.dismissProgressDialog();
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		switch (msg.what) {
		case 1:
			// Unbinding succeeded: hides the login row and clears the stored Sina token, several
			// SearchPrefs keys, the static user caches and the QQ session.
			activity.loginTypeLayout.setVisibility(View.GONE);
			
			SettingsStore.getInstance(activity.activity).putString("SINA_ACCESS_TOKEN", "");
		
			new SearchPrefs(13,"-1",activity.activity);
			new SearchPrefs(32,"");
			new SearchPrefs(39,"");
			new SearchPrefs(41,"");
		
			MyResumeCenterView.userConfig = null;
			NewMainActivity.cachedJson = null;
			
			QQLoginManager.logout(activity.activity);
			
			break;
		case 0:
			ToastUtil.showToast(activity.activity, "解除失败");
			break;
		case 2:
			ToastUtil.showToast(activity.activity, "网络错误，请检查网络");
			break;
		case 3:
			ToastUtil.showToast(activity.activity, activity.getString(R.string.toast_cache_cleared));
			if (activity.cacheSizeText != null) {
				activity.cacheSizeText.setText("0B");
			}
			break;
			case 4:
			if (activity.cacheProgressBar != null) {
				activity.cacheProgressBar.setVisibility(View.GONE);
			}
			if (activity.cacheSizeText != null) {
				activity.cacheSizeText.setVisibility(View.VISIBLE);
				DecimalFormat df = new DecimalFormat("###.00");
				String showValue;
				// Size is in KB. For example, 512 shows "512.00KB" and 0 or less shows "0B"; 2048
				// becomes 2.0 and shows "2.00MB"; 2097152 becomes 2048 MB and shows "2.00GB".
				if (activity.cacheSize <1024) {
					showValue = df.format(activity.cacheSize)+"KB";
					if (activity.cacheSize <=0) {
						showValue = "0B";
					}
				} else {
					// Divides the shared field in place, leaving the value in MB in cacheSize.
					activity.cacheSize = activity.cacheSize/1024;
					if (activity.cacheSize > 1024) {
						showValue = df.format(activity.cacheSize/1024) + "GB";
					} else {
						showValue = df.format(activity.cacheSize) + "MB";
					}
				}
				
				activity.cacheSizeText.setText(showValue);
			}
			break;
		default:
			break;
		}
	}
	
}
