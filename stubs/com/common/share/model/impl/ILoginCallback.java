package com.common.share.model.impl;

import android.os.Bundle;

import com.common.share.util.ApiConfig;

import java.util.Map;

/**
 * Stand-in for ILoginCallback of the in-house sign-in library: the steps of a third-party
 * sign-in. onComplete gets the platform's tokens ("openid"/"access_token" for QQ,
 * "uid"/"access_key" for Weibo), getLoginUserInfo then the user's profile.
 */
public interface ILoginCallback {
    void onStart(ApiConfig.Type type);

    void onError(ApiConfig.Type type);

    void onComplete(Bundle bundle, ApiConfig.Type type);

    void onCancel(ApiConfig.Type type);

    void getLoginUserInfo(ApiConfig.Type type, int statusCode, Map<String, Object> userInfo);
}
