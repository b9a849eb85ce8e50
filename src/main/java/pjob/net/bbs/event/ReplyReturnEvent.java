/*
 * Returns a ReplysBean to a listener, together with the list position it belongs to and a user
 * name.
 */
package pjob.net.bbs.event;

import pjob.net.bbs.model.ReplysBean;

public class ReplyReturnEvent {
    private ReplysBean replysBean;
    private int position;
    private String userName;

    /**
     * The replyName argument is stored as userName and read back through getUserName.
     */
    public ReplyReturnEvent(ReplysBean replysBean, int position, String replyName) {
        this.replysBean = replysBean;
        this.position = position;
        this.userName = replyName;
    }

    public ReplysBean getReplysBean() {
        return replysBean;
    }

    public int getPosition() {
        return position;
    }

    public String getUserName() {
        return userName;
    }
}
