/*
 * Serializable holder for one post entry in a list. Every field is a String that starts as the
 * empty string, except hasDynamic, which is an int starting at 0. Getters return the stored value
 * and setters overwrite it with no checks, so a setter given null replaces the empty default and
 * later readers get null back.
 */
package pjob.net.bean;

import java.io.Serializable;

/**
 * 帖子列表bean
 */
public class ZhiyouPostBean implements Serializable{

    /**
     * Fixed version id for Java serialization. Keep it when fields are only added, because a
     * changed value makes previously serialized objects fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Flag fields such as this one and isHot are kept as strings, so callers compare text rather
     * than booleans. The empty default is what a reader sees when no setter has run.
     */
    private String isBest = "";// 精华<br>
    private String isHot = "";// 新热

    /**
     * Title, content, id and the counts below are all text. Numeric fields such as commentCount or
     * praiseCount must be parsed by the reader, and the empty default makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String postTitle = "";
    private String postContent="";
    private String postsId="";
    private String commentCount="";
    private String isRecommend="";//推荐
    private String isNewPosts="";//新帖
    private String isContainsAttach="";//是否有图片附件  1 :  有  0： 无
    /**
     * The only numeric field; unlike the string fields, it defaults to 0 rather than to an empty
     * string.
     */
    private int hasDynamic = 0;//最新回复人数(跳到详情显示最新回复的那个人)
    /**
     * personHead and headImage are two independent fields. Setting one leaves the other unchanged,
     * so a reader must use whichever one the filler set.
     */
    private String personHead="";//头像地址
    private String headImage="";//头像地址
    private String personName="";
    /**
     * lastUpdateDate and lastUpdateDateStr are stored separately, and nothing here derives one
     * from the other.
     */
    private String lastUpdateDate="";
    private String lastUpdateDateStr="";
    private String collectCount="";
    private String praiseCount="";
    /**
     * nickName and nickname differ only by case and are separate fields with separate accessors:
     * setNickName changes only nickName, and setNickname changes only nickname.
     */
    private String nickName="";
    private String nickname="";
    /**
     * commonCount is its own field, distinct from commentCount and replyCount, and each has its
     * own setter.
     */
    private String commonCount="";
    private String replyCount="";
    private String locationName="";
    private String locationCity="";
    private String isNew="";
    private String username = "";
   

    public String getCollectCount() {
        return collectCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getCommonCount() {
        return commonCount;
    }

    public int getHasDynamic() {
        return hasDynamic;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getIsBest() {
        return isBest;
    }

    public String getIsContainsAttach() {
        return isContainsAttach;
    }

    public String getIsHot() {
        return isHot;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getIsNewPosts() {
        return isNewPosts;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getLastUpdateDateStr() {
        return lastUpdateDateStr;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public String getLocationName() {
        return locationName;
    }

    

    public String getNickName() {
        return nickName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPersonHead() {
        return personHead;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPostContent() {
        return postContent;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getPostsId() {
        return postsId;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public String getUsername() {
        return username;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommonCount(String commonCount) {
        this.commonCount = commonCount;
    }

    public void setHasDynamic(int hasDynamic) {
        this.hasDynamic = hasDynamic;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setIsBest(String isBest) {
        this.isBest = isBest;
    }

    public void setIsContainsAttach(String isContainsAttach) {
        this.isContainsAttach = isContainsAttach;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setIsNewPosts(String isNewPosts) {
        this.isNewPosts = isNewPosts;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setLastUpdateDateStr(String lastUpdateDateStr) {
        this.lastUpdateDateStr = lastUpdateDateStr;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPersonHead(String personHead) {
        this.personHead = personHead;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public void setPostsId(String postsId) {
        this.postsId = postsId;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    
    
}
