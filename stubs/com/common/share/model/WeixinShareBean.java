package com.common.share.model;

/**
 * Stand-in for WeixinShareBean of the in-house share library: what to share to WeChat.
 */
public class WeixinShareBean {
    public String title;
    public String targetUrl;
    public String description;
    public String transaction;
    public int logolauncher;
}
