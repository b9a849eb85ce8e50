package com.common.share.util;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Stand-in for ApiConfig of the in-house share/sign-in library the app was built with: the
 * platforms and the WeChat API. sendAuth asks WeChat (the stand-in WeChat SDK) to sign the user
 * in; there is no WeChat app here, so the request is refused and nothing comes back.
 */
public class ApiConfig {

    public enum Type {
        WEIXIN, QQ, SINA
    }

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static ApiConfig instance;

    public static synchronized ApiConfig getInstance() {
        if (instance == null) {
            instance = new ApiConfig();
        }
        return instance;
    }

    public IWXAPI getWXAPI(Context context) {
        return WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
    }

    public boolean sendAuth(Activity activity) {
        IWXAPI api = getWXAPI(activity);
        api.registerApp(WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login_state";
        return api.sendReq(req);
    }
}
