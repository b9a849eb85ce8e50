/*
 * Event reporting a post's praise state, the list position it came from and an int type that the
 * receiver interprets; the fields have no setters, so they are fixed once built.
 */
package pjob.net.bbs.event;

public class PraiseEvent {
    private int postId;
    private int position;
    private int type;
    private boolean isPraise;

    /**
     * The arguments come as postId, type, position, isPraise, which is not the field order, so
     * swapping the two middle ints still compiles.
     */
    public PraiseEvent(int postId, int type, int position, boolean isPraise) {
        this.postId = postId;
        this.position = position;
        this.isPraise = isPraise;
        this.type = type;
    }

    public int getPostId() {
        return postId;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}
