/*
 * Plain holder for one reply in a thread: who replied, to whom, the text, the time and an apply
 * id. All seven fields are strings that start empty. Setters overwrite them without checks, so
 * null can replace the empty default.
 */
package pjob.net.bean;

public class ZhiyouPostReply {
    /**
     * replyFromName : xxx 回复的那一方<br>
     * replyFromId : xxx<br>
     * replyToName : xxx 被回复的那一方<br>
     * replyToId : xxx<br>
     * replyContent : xxx<br>
     * replyTime : xxx<br>
     * applyId : xxx<br>
     */
    
    private String replyFromName=""; //回复者姓名<br>
    /**
     * The sender and the receiver are kept as separate name and id pairs, and nothing here checks
     * that a name matches its id.
     */
    private String replyFromId=""; //回复者ID<br>
    private String replyToName=""; //被回复者姓名<br>
    private String replyToId=""; //被回复者ID<br>
    private String replyContent=""; //回复内容<br>
    /**
     * The time is kept as the text received; no parsing or format check is done.
     */
    private String replyTime=""; //回复时间<br>
    private String applyId=""; //申请ID<br>
    public String getApplyId() {
        return applyId;
    }
    public String getReplyContent() {
        return replyContent;
    }
    public String getReplyFromId() {
        return replyFromId;
    }
    public String getReplyFromName() {
        return replyFromName;
    }
    public String getReplyTime() {
        return replyTime;
    }
    public String getReplyToId() {
        return replyToId;
    }
    public String getReplyToName() {
        return replyToName;
    }
    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }
    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
    public void setReplyFromId(String replyFromId) {
        this.replyFromId = replyFromId;
    }
    public void setReplyFromName(String replyFromName) {
        this.replyFromName = replyFromName;
    }
    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }
    public void setReplyToId(String replyToId) {
        this.replyToId = replyToId;
    }
    public void setReplyToName(String replyToName) {
        this.replyToName = replyToName;
    }
    
}
