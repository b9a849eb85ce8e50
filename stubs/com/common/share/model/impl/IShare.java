package com.common.share.model.impl;

/**
 * Stand-in for IShare of the in-house share library: one share, ready to send.
 */
public interface IShare {
    void share();
}
