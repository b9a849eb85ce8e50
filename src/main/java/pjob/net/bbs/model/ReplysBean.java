/*
 * Holds one forum reply as private fields, with a plain getter and setter for each and no checks
 * on what is stored. It is the payload that ReplyEventFinalXXX and ReplyReturnEvent carry. No
 * field has an initializer, so unset ints read 0 and unset Strings read null.
 */
package pjob.net.bbs.model;

public class ReplysBean extends BaseBean {
    /**
     * The String id is separate from the int applyId; nothing here keeps the two consistent.
     */
    private String id;

    private int applyId;
    private int postsId;
    private int quoteApplyId;
    private String applyContent;
    private int floor;
    private int forumUserId;
    private String applyUserName;
    /**
     * The time is held as a long number and returned exactly as it was set.
     */
    private long applyTime;
    /**
     * isContainImage is an int and isShield a String, so callers compare them against the values
     * the source supplies rather than testing a boolean.
     */
    private int isContainImage;
    private String isShield;

    /**
     * The quote fields stay 0 or null when the reply was built without them being set.
     */
    private int quoteUserId;
    private String quoteUserName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public int getPostsId() {
        return postsId;
    }

    public void setPostsId(int postsId) {
        this.postsId = postsId;
    }

    public int getQuoteApplyId() {
        return quoteApplyId;
    }

    public void setQuoteApplyId(int quoteApplyId) {
        this.quoteApplyId = quoteApplyId;
    }

    public String getApplyContent() {
        return applyContent;
    }

    public void setApplyContent(String applyContent) {
        this.applyContent = applyContent;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getForumUserId() {
        return forumUserId;
    }

    public void setForumUserId(int forumUserId) {
        this.forumUserId = forumUserId;
    }

    public String getIsShield() {
        return isShield;
    }

    public void setIsShield(String isShield) {
        this.isShield = isShield;
    }
    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public int getIsContainImage() {
        return isContainImage;
    }

    public void setIsContainImage(int isContainImage) {
        this.isContainImage = isContainImage;
    }
    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public int getQuoteUserId() {
        return quoteUserId;
    }

    public void setQuoteUserId(int quoteUserId) {
        this.quoteUserId = quoteUserId;
    }

    public String getQuoteUserName() {
        return quoteUserName;
    }

    public void setQuoteUserName(String quoteUserName) {
        this.quoteUserName = quoteUserName;
    }
}
