/*
 * Handles Sina Weibo sign-in through one shared instance. authorize passes the Weibo SDK a
 * SinaAuthListener bound to this helper, and validateToken reads back the stored access token.
 * Every getInstance call replaces the static context, so each method uses whichever context was
 * passed in last.
 */
package pjob.net.auth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.weibo.sdk.android.Weibo;

import pjob.net.util.SettingsStore;
import pjob.net.weibo.Constants;

/**
 * 新浪微博授权。authorize 打开微博授权页，结果由 SinaAuthListener 存入 SettingsStore；
 * validateToken 看存下的授权是否还能用。
 */
public class ShareHelper {

	static Context context;
	private static ShareHelper instance;
	/**
	 * Replaced by every authorize call; it is not used when validating, since validateToken takes
	 * its own listener.
	 */
	Listener listener;

	/** 授权的结果 */
	public static class Listener {
		public void onValidated(boolean valid) {}
		public void onAuthorized() {}
	}

	public static synchronized ShareHelper getInstance(Context ctx) {
		if (instance == null) {
			instance = new ShareHelper();
		}
		context = ctx;
		return instance;
	}

	public void authorize(Listener listener) {
		this.listener = listener;
		Weibo.getInstance(Constants.SINA_APP_KEY, Constants.SINA_REDIRECT_URL, Constants.SINA_SCOPE)
				.authorize(context, new SinaAuthListener(this));
	}

	/** 存有授权 token 即有效（解除绑定时 token 被清空） */
	public void validateToken(Listener listener) {
		String token = SettingsStore.getInstance(context).getString(Constants.PREF_SINA_ACCESS_TOKEN, "");
		// A missing token and an empty one both count as invalid. The answer is delivered
		// synchronously, before this method returns.
		listener.onValidated(!TextUtils.isEmpty(token));
	}

	/** 网页授权的结果由 SinaAuthListener 带回，这里没有要接的 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
