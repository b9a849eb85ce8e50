/*
 * Handles the check of a stored Weibo authorisation. A valid one has its uid copied into
 * SearchPrefs and verified; an invalid one starts authorisation again.
 */
package pjob.net.newversion;

import pjob.net.auth.ShareHelper;
import pjob.net.search.SearchPrefs;
import pjob.net.util.SettingsStore;

/**
 * A stored Weibo authorisation still valid: check the account's binding; else authorise again.
 */
class SinaValidCallback extends ShareHelper.Listener {
	final LoginView view;

	SinaValidCallback(LoginView view) {
		this.view = view;
	}

	@Override
	public void onValidated(boolean valid) {
		if (valid) {
			view.weiboUid = SettingsStore.getInstance(LoginView.appContext).getString("SINA_UID", "");
			// Written before verifyWeiboUid, so the stored uid matches the one being checked.
			new SearchPrefs(36, view.weiboUid, LoginView.appContext);
			view.verifyWeiboUid();
		} else {
			// Asks for a fresh authorisation instead of checking a uid that is no longer valid.
			view.authorizeSina();
		}
	}
}
