package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ open SDK's Tencent (sign-in and share through the QQ app, which is not on
 * this device). Sign-in is a plain stand-in: login() signs in at once and hands the listener, on
 * the main thread, the answer QQ gives, a JSON object with openid, access_token and expires_in;
 * the identity comes from the system properties qq.openid and qq.access_token (defaults
 * "standin-qq-openid" and "standin-qq-token"). The app's server then binds that identity.
 * A share does not happen: the listener gets onCancel().
 */
public class Tencent {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean sessionValid;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * The real SDK's login opens QQ's authorisation screen and answers only once the user acts, so
     * cancel and error can occur there; here scope is ignored and onComplete always follows.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("openid", System.getProperty("qq.openid", "standin-qq-openid"));
            answer.put("access_token", System.getProperty("qq.access_token", "standin-qq-token"));
            answer.put("expires_in", "7776000");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        sessionValid = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(answer);
                }
            }
        });
        return 0;
    }

    public void logout(Context context) {
        sessionValid = false;
    }

    public boolean isSessionValid() {
        return sessionValid;
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
