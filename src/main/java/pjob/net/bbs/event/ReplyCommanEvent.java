/*
 * Event describing a reply target: an int type, the list position, the name being replied to, and
 * int post and object ids; replyName is public, while the other fields are only readable through
 * getters.
 */
package pjob.net.bbs.event;

public class ReplyCommanEvent {
    private int type;
    public String replyName;
    private int postId;
    private int position;
    private int objectId;

    /**
     * Two bare int ids follow the name, postId then objectId, so passing them in the wrong order
     * still compiles.
     */
    public ReplyCommanEvent(int type,int position, String replyName, int postId, int objectId) {
        this.type=type;
        this.replyName = replyName;
        this.postId = postId;
        this.position = position;
        this.objectId = objectId;
    }

    public String getReplyName() {
        return replyName;
    }

    public int getPostId() {
        return postId;
    }

    public int getObjectId() {
        return objectId;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}
