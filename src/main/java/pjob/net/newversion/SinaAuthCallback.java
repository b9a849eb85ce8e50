/*
 * Called after Weibo authorisation: reads the uid stored under SINA_UID and asks LoginView to
 * check its binding.
 */
package pjob.net.newversion;

import pjob.net.auth.ShareHelper;
import pjob.net.util.SettingsStore;

/**
 * Weibo authorised: check the account's binding.
 */
class SinaAuthCallback extends ShareHelper.Listener {
	final LoginView view;

	SinaAuthCallback(LoginView view) {
		this.view = view;
	}

	@Override
	public void onAuthorized() {
		// weiboUid is set before verifyWeiboUid runs; WeiboBindThread later sends view.weiboUid as
		// WeiboId.
		view.weiboUid = SettingsStore.getInstance(LoginView.appContext).getString("SINA_UID", "");
		view.verifyWeiboUid();
	}
}
