package com.common.share.model;

/**
 * Stand-in for WeiboBean of the in-house share library: what to share to Weibo.
 */
public class WeiboBean {
    public String title;
    public String targetUrl;
}
