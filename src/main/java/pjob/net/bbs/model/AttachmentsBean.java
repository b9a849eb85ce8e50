/*
 * Holds one post image as a small and a big photo address; with no setters or constructor, the
 * values can only be filled by reflection-based parsing or deserialization.
 */
package pjob.net.bbs.model;

import java.io.Serializable;

/**
 * 帖子的一张图片：小图与大图地址。
 */
public class AttachmentsBean implements Serializable {
    private String samllPhoto;
    private String bigPhoto;

    public String getSamllPhoto() {
        return samllPhoto;
    }

    public String getBigPhoto() {
        return bigPhoto;
    }
}
