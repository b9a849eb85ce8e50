/*
 * Singleton helper for sharing a position: it builds the position's mobile page address and a
 * unique share-request transaction id, and opens the community post page.
 */
package pjob.net.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import pjob.net.bbs.view.PublishDynamicActivity;

/**
 * 职位分享: 分享链接、微信分享的transaction和分享到社区
 */
public class ShareUtil {

    private static ShareUtil instance;

    private ShareUtil() {
    }

    public static synchronized ShareUtil getInstance() {
        if (instance == null) {
            instance = new ShareUtil();
        }
        return instance;
    }

    /**
     * 职位的手机网页地址
     */
    public String getTargetUrl(int posId) {
        return "http://m.jobsite.example/post/" + posId + ".html";
    }

    /**
     * 微信请求的唯一标识
     */
    public String buildTransaction(String type) {
        // Appends the current milliseconds to type, e.g. "text" gives "text" followed by the
        // digits; a null type yields the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 分享到社区: 打开发布动态页, 内容为职位介绍, 并带上职位的id和名称
     */
    public void shareToCommunity(Context context, String content, int posId, String posName) {
        Bundle bundle = new Bundle();
        bundle.putString(PublishDynamicActivity.EXTRA_SHARE_POST_CONTENT, content);
        bundle.putInt(PublishDynamicActivity.EXTRA_SHARE_POST_ID, posId);
        bundle.putString(PublishDynamicActivity.EXTRA_SHARE_POST_NAME, posName);
        // The three values travel inside one Bundle under EXTRA_SHARE_POST, so the receiver must
        // unpack that bundle first; no new-task flag is added, so context is expected to be an
        // Activity.
        context.startActivity(new Intent(context, PublishDynamicActivity.class)
                .putExtra(PublishDynamicActivity.EXTRA_SHARE_POST, bundle));
    }
}
