package com.common.share.model.impl;

/**
 * Stand-in for IShareCallback of the in-house share library: how a share ended.
 */
public interface IShareCallback {
    void onSuccess();

    void onFail();
}
