/*
 * Carries a ReplysBean, optionally with a type, a list position and a post id, as one event; there
 * are two constructors, a short form and a full form.
 */
package pjob.net.bbs.event;

import pjob.net.bbs.model.ReplysBean;

public class ReplyEventFinalXXX {
    private ReplysBean mReplysBean;
    private int mType;
    private int position;
    private int postId;

    public ReplysBean getReplysBean() {
        return mReplysBean;
    }

    /**
     * Sets only the bean, so type, position and postId read back as 0, the same values as a
     * full-form event built with zeros.
     */
    public ReplyEventFinalXXX(ReplysBean replysBean) {
        this.mReplysBean = replysBean;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return mType;
    }

    public int getPostId() {
        return postId;
    }

    /**
     * The arguments come as type, position, bean, postId; the bean sits between the ints and the
     * post id comes last.
     */
    public ReplyEventFinalXXX(int type, int position, ReplysBean replysBean, int postId) {
        this.mReplysBean = replysBean;
        this.position = position;
        this.mType = type;
        this.postId = postId;
    }
}
