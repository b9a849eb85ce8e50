/*
 * Event naming the post to delete by its int id.
 */
package pjob.net.bbs.event;

/**
 * 删除某条帖子
 */
public class DeleteDynamicEvent {

    public DeleteDynamicEvent(int postId) {
        this.postId = postId;
    }

    private int postId;

    public int getPostId() {
        return postId;
    }
}
