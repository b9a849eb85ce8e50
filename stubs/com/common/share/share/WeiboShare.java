package com.common.share.share;

import android.content.Intent;

import com.common.share.model.impl.IShare;

/**
 * Stand-in for WeiboShare of the in-house share library: the kind of share that goes to Weibo,
 * named to ShareFactory.create. Weibo is not reachable here, so the share does not happen (see
 * ShareFactory) and no Weibo authorisation ever comes back for authorize() to finish.
 */
public class WeiboShare implements IShare {
    @Override
    public void share() {
    }

    public void authorize(int requestCode, int resultCode, Intent data) {
    }
}
