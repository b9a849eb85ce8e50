/*
 * Describes one user who praised a post by id, nickname and head image; userId is a primitive int
 * and reads 0 when the response omits it.
 */
package pjob.net.bbs.model;

import java.io.Serializable;

/**
 * 点赞的人
 */
public class PraisesBean implements Serializable {
    private int userId;
    private String nickName;
    private String headImage;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
}
