package com.weibo.sdk.android;

/**
 * Stand-in for the Sina Weibo SDK's WeiboDialogError: the authorisation page failed.
 */
public class WeiboDialogError extends Throwable {
    public WeiboDialogError(String message) {
        super(message);
    }
}
