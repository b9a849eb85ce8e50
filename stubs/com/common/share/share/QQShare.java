package com.common.share.share;

import com.common.share.model.impl.IShare;

/**
 * Stand-in for QQShare of the in-house share library: the kind of share that goes to QQ,
 * named to ShareFactory.create. That app is not on this device, so the share does not happen
 * (see ShareFactory).
 */
public class QQShare implements IShare {
    @Override
    public void share() {
    }
}
