package pjob.net.auth;

import android.os.Bundle;

import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

import java.util.Set;

import pjob.net.search.SearchPrefs;
import pjob.net.util.NetLogger;
import pjob.net.util.SettingsStore;

/**
 * It is the class that related to the sina weibo. It must be used to support the
 * sina weibo related operations.
 * 
 *
 */
class SinaAuthListener implements WeiboAuthListener {
	
	/**
	 * It must be used to support the sina weibo related operations.
	 */
	final ShareHelper owner;
	
    /**
     * Constructor
     * @param owner
     */
	SinaAuthListener(ShareHelper owner){
        this.owner = owner;
    }
	
	@Override
	public void onCancel() {
	    NetLogger.logInfoWithTag("SinaWeiboUtil", "===================AuathDialogListener=Auth cancel==========");
	}

	@Override
	public void onComplete(Bundle values) {
	    NetLogger.logInfoWithTag("SinaWeiboUtil", "===================AuthDialogListener=onComplete==========");
        Set<String> keys = values.keySet();
        for (String key : keys) {
            // Only the key is logged; the values hold the access token.
            NetLogger.logInfoWithTag("SinaWeiboUtil", "values:key = " + key);
        }
        
        // Each value is read from the bundle and written as a separate SettingsStore entry.
        SettingsStore.getInstance(ShareHelper.context).putString("SINA_ACCESS_TOKEN", values.getString("access_token"));
        SettingsStore.getInstance(ShareHelper.context).putString("SINA_UID", values.getString("uid"));
        SettingsStore.getInstance(ShareHelper.context).putString("SINA_USER_NAME", values.getString("userName"));
        // Long.parseLong throws if expires_in is missing or not numeric, which stops the remaining
        // saves and the callback.
        SettingsStore.getInstance(ShareHelper.context).putLong("SINA_EXPIRES_TIME", Long.parseLong( values.getString("expires_in")));
        SettingsStore.getInstance(ShareHelper.context).putString("SINA_REMIND_IN", values.getString("remind_in"));
        
        // save the sina uid in the searchPrefs
        new SearchPrefs(36, values.getString("uid"), ShareHelper.context);
        
        // The listener is optional; authorisation data is saved whether or not one is set.
        if(owner.listener != null){
            owner.listener.onAuthorized();
        }
	}

	@Override
	public void onError(WeiboDialogError arg) {
	    NetLogger.logInfoWithTag("SinaWeiboUtil", "===================AuthDialogListener=onError=WeiboDialogError = " + arg.getMessage());
	}

	@Override
	public void onWeiboException(WeiboException arg) {
	    NetLogger.logInfoWithTag("SinaWeiboUtil", "===================AuthDialogListener=onWeiboException=WeiboException = " + arg.getMessage());
	}
}
