package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat open SDK's WXMediaMessage: the content of a share.
 */
public class WXMediaMessage {

    /** The kinds of content a message can carry. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String description;
}
