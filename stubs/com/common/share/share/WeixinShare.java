package com.common.share.share;

import com.common.share.model.impl.IShare;

/**
 * Stand-in for WeixinShare of the in-house share library: the kind of share that goes to WeChat chats,
 * named to ShareFactory.create. That app is not on this device, so the share does not happen
 * (see ShareFactory).
 */
public class WeixinShare implements IShare {
    @Override
    public void share() {
    }
}
