/*
 * Handles Tencent SDK login callbacks. On success it stores the access token, expiry and open id,
 * passes the open id to SearchPrefs and starts the account bind, then hands subclasses the raw
 * JSON through onResult. Cancel and error only show a toast.
 */
package pjob.net.qq;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.auth.QqPrefs;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ToastUtil;

class BaseLoginListener implements IUiListener{
	final QQLoginManager manager;
	BaseLoginListener(QQLoginManager manager){
			this.manager = manager;
	}
	@Override
	public void onCancel() {
			ToastUtil.showToast(QQLoginManager.context, "QQ登录被取消");
	}
	@Override
	public void onComplete(JSONObject args) {

		// A missing key throws partway through, so earlier prefs stay saved while later ones and
		// bindWeiboAccount are skipped.
		try {
			String accessToken = args.getString("access_token");
			String expires = args.getString("expires_in");
			String openId = args.getString("openid");
			System.out.println("QQ values:" +args);
			// 分别保存到本地
			QqPrefs.saveQqToken(QQLoginManager.context, accessToken);
			QqPrefs.saveQqExpires(QQLoginManager.context, expires);
			QqPrefs.saveQqOpenId(QQLoginManager.context, openId);
			
			new SearchPrefs(36, openId,
					QQLoginManager.context);
			
			//联网绑定邮箱
			QQLoginManager.bindWeiboAccount();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This runs after the try, so subclasses get the JSON even when parsing failed.
		onResult(args);
	}

	/**
	 * Empty hook that subclasses may override.
	 */
	protected void onResult(JSONObject json){
	}
	@Override
	public void onError(UiError arg0) {
			Toast.makeText(QQLoginManager.context, arg0.errorMessage+"errorCode="+arg0.errorCode+",errorDetail="+arg0.errorDetail,Toast.LENGTH_LONG).show();
		}
}
