/*
 * Event reporting a post's collect state, the list position it came from and an int type that the
 * receiver interprets; the fields have no setters, so they are fixed once built.
 */
package pjob.net.bbs.event;

public class CollectEvent {
    private int postId;
    private int position;
    private int type;
    private boolean isCollect;

    /**
     * The arguments come as postId, type, position, isCollect, which is not the field order, so
     * swapping the two middle ints still compiles.
     */
    public CollectEvent(int postId, int type, int position, boolean isCollect) {
        this.postId = postId;
        this.position = position;
        this.isCollect = isCollect;
        this.type = type;
    }

    public int getPostId() {
        return postId;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}
