package com.common.share.model;

/**
 * Stand-in for QQShareBean of the in-house share library: what to share to QQ.
 */
public class QQShareBean {
    public String title;
    public String logoUrl;
    public String targetUrl;
}
