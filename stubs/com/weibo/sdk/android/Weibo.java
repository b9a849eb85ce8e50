package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Sina Weibo SDK's Weibo (web authorisation). The Weibo sign-in page cannot be
 * reached here: authorize answers at once, on the main looper, with the identity of the system
 * properties weibo.uid and weibo.access_token (defaults "standin-weibo-uid", "standin-weibo-token",
 * as the com.common.share stand-in), a token valid for expires_in seconds.
 */
public class Weibo {

    private static Weibo instance;

    public static synchronized Weibo getInstance(String appKey, String redirectUrl, String scope) {
        if (instance == null) {
            instance = new Weibo();
        }
        return instance;
    }

    public void authorize(Context context, final WeiboAuthListener listener) {
        final Bundle values = new Bundle();
        values.putString("access_token", System.getProperty("weibo.access_token", "standin-weibo-token"));
        values.putString("uid", System.getProperty("weibo.uid", "standin-weibo-uid"));
        values.putString("userName", "微博用户");
        values.putString("expires_in", "157679999");
        values.putString("remind_in", "157679999");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
    }
}
