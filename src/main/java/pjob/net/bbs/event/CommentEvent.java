/*
 * Event naming whom to reply to, with the post and object ids as public strings; the about-me list
 * posts it sticky from a row's reply button.
 */
package pjob.net.bbs.event;

public class CommentEvent {
    public String replyName;
    public String postId;
    public String objectId;
    public int position;

    /**
     * Leaves position at its default of 0.
     */
    public CommentEvent(String replyName, String postId, String objectId) {
        this.replyName = replyName;
        this.postId = postId;
        this.objectId = objectId;
    }

    public CommentEvent(int position, String replyName, String postId, String objectId) {
        this.position = position;
        this.replyName = replyName;
        this.postId = postId;
        this.objectId = objectId;
    }
}
