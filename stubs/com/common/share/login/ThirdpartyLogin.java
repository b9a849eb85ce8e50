package com.common.share.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.common.share.model.impl.ILoginCallback;
import com.common.share.util.ApiConfig;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ThirdpartyLogin of the in-house sign-in library (made by LoginFactory). Sign-in is
 * a plain stand-in that lets the app's own binding run:
 * <ul>
 * <li>QQ signs in through the stand-in QQ SDK (com.tencent.tauth.Tencent) and hands on its openid
 * and access_token;</li>
 * <li>Weibo signs in at once with the identity of the system properties weibo.uid and
 * weibo.access_token (defaults "standin-weibo-uid", "standin-weibo-token"), handed on as "uid"
 * and "access_key";</li>
 * <li>WeChat signs in only through the WeChat app, which is not here: onError.</li>
 * </ul>
 * After onComplete the callback gets the user's profile: only a screen name.
 */
public class ThirdpartyLogin {

    private final ApiConfig.Type type;
    private final Activity activity;
    private final ILoginCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ThirdpartyLogin(ApiConfig.Type type, Activity activity, ILoginCallback callback) {
        this.type = type;
        this.activity = activity;
        this.callback = callback;
    }

    public void login() {
        callback.onStart(type);
        if (type == ApiConfig.Type.QQ) {
            Tencent.createInstance("YOUR_QQ_APP_ID", activity).login(activity, "all", new IUiListener() {
                @Override
                public void onComplete(JSONObject response) {
                    Bundle bundle = new Bundle();
                    bundle.putString("openid", response.optString("openid"));
                    bundle.putString("access_token", response.optString("access_token"));
                    bundle.putString("expires_in", response.optString("expires_in"));
                    complete(bundle, "QQ用户");
                }

                @Override
                public void onError(UiError error) {
                    callback.onError(type);
                }

                @Override
                public void onCancel() {
                    callback.onCancel(type);
                }
            });
        } else if (type == ApiConfig.Type.SINA) {
            final Bundle bundle = new Bundle();
            bundle.putString("uid", System.getProperty("weibo.uid", "standin-weibo-uid"));
            bundle.putString("access_key", System.getProperty("weibo.access_token", "standin-weibo-token"));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    complete(bundle, "微博用户");
                }
            });
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(type);
                }
            });
        }
    }

    private void complete(Bundle bundle, String screenName) {
        callback.onComplete(bundle, type);
        Map<String, Object> userInfo = new HashMap<String, Object>();
        userInfo.put("screen_name", screenName);
        callback.getLoginUserInfo(type, 200, userInfo);
    }
}
