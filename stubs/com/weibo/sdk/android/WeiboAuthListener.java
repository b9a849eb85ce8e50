package com.weibo.sdk.android;

import android.os.Bundle;

/**
 * Stand-in for the Sina Weibo SDK's WeiboAuthListener: the outcome of a Weibo authorisation.
 */
public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onCancel();

    void onError(WeiboDialogError error);

    void onWeiboException(WeiboException exception);
}
