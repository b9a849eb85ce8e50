package com.common.share.factory;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.common.share.model.impl.IShare;
import com.common.share.model.impl.IShareCallback;

/**
 * Stand-in for ShareFactory of the in-house share library. None of the share targets (QQ, WeChat,
 * Weibo) is reachable here, so a share of any kind does not happen: share() tells the callback
 * onFail() on the main thread.
 */
public class ShareFactory {

    private static ShareFactory instance;

    public static synchronized ShareFactory getInstance() {
        if (instance == null) {
            instance = new ShareFactory();
        }
        return instance;
    }

    public IShare create(Class<? extends IShare> kind, Object bean, Activity activity, final IShareCallback callback) {
        return new IShare() {
            @Override
            public void share() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFail();
                        }
                    }
                });
            }
        };
    }
}
