package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat open SDK's WXAPIFactory. There is no WeChat app on this device: the
 * API it makes registers, reports no supported API level (0, so the app's WeChat Pay check
 * fails and nothing is paid) and refuses to send any request (share, sign-in or payment), so
 * WeChat never calls back.
 */
public class WXAPIFactory {

    /**
     * The real factory's API hands each request to the installed WeChat app, so sendReq can return
     * true; here every request is dropped.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public int getWXAppSupportAPI() {
                return 0;
            }
        };
    }
}
