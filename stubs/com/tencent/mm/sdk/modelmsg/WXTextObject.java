package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat open SDK's WXTextObject: text content of a share.
 */
public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
