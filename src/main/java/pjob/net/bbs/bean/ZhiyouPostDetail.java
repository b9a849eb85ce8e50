/*
 * Serializable model that carries a post's detail fields (posId, postsHeadImage, postsNickName,
 * createTime, postContent) beside person fields (personId, personName, floor, personTime,
 * personContent). It also holds images, a nested reply list, counters and status flags. Every
 * member is a plain getter and setter pair that stores and returns the value unchanged. Strings
 * default to empty, ints to zero and both List fields to null.
 */
package pjob.net.bbs.bean;

import java.io.Serializable;
import java.util.List;

public class ZhiyouPostDetail implements Serializable {
	/**
	 * Fixed at 1; keep it unless a field change makes older serialized instances incompatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Raw List with no element check. As with replyList, getImages returns the stored object
	 * itself and may be null.
	 */
	private List images;
	private String userPermitLevel = "";
	private String applyId = "";
	private String personId = "";
	private String personHead = "";
	private String personName = "";
	/**
	 * Held as a string, so any ordering by floor needs parsing by the caller.
	 */
	private String floor = "";
	private String personTime = "";
	private String personContent = "";
	private String isContainImage= "";
	private String isShield= "";
	/**
	 * Raw List starting null. replyListCount is a separate int that is not derived from this
	 * list's size or kept in step with it.
	 */
	private List replyList = null;
	private int replyListCount = 0;
	private String posId= "";
	private String postsHeadImage= "";
	private String postsNickName = "";
	private String createTime = "";
	private String isContainsAttach = "";
	
	private String postContent  = "";
	/**
	 * These three counters are ints, while praisePersonCount below is a string. ZhiyouPostBean
	 * holds its collect count as a string, so moving values between the two beans needs a
	 * conversion.
	 */
	private int dynamicCount  = 0;
	private int postsPraiseCount  = 0;
	private int collectCount  = 0;
	/**
	 * Defaults to an empty string here, whereas ZhiyouPostBean starts its field of the same name
	 * at "0".
	 */
	private String postsIsPraised  = "";
	private String postsIsCollected  = "";
	private String praisePersonName  = "";
	private String praisePersonCount  = "";
	private String isAdmin = "";
	private String isBest = "";
	private String isRecommend = "";//是否推广
	private String isTop = "";
	/**
	 * Free-form string with no format enforced here.
	 */
	private String other = "";
	
	/**
	 * The getter and setter for posId sit apart in the class, but both read and write the same
	 * field.
	 */
	public String getPosId() {
		return posId;
	}
	public int getDynamicCount() {
		return dynamicCount;
	}
	public void setDynamicCount(int dynamicCount) {
		this.dynamicCount = dynamicCount;
	}
	public int getPostsPraiseCount() {
		return postsPraiseCount;
	}
	public void setPostsPraiseCount(int postsPraiseCount) {
		this.postsPraiseCount = postsPraiseCount;
	}
	public int getCollectCount() {
		return collectCount;
	}
	public void setCollectCount(int collectCount) {
		this.collectCount = collectCount;
	}
	public String getIsAdmin() {
		return isAdmin;
	}
	public void setIsAdmin(String isAdmin) {
		this.isAdmin = isAdmin;
	}
	public void setPosId(String posId) {
		this.posId = posId;
	}
	public String getPostsHeadImage() {
		return postsHeadImage;
	}
	public void setPostsHeadImage(String postsHeadImage) {
		this.postsHeadImage = postsHeadImage;
	}
	public String getPostsNickName() {
		return postsNickName;
	}
	public void setPostsNickName(String postsNickName) {
		this.postsNickName = postsNickName;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getIsContainsAttach() {
		return isContainsAttach;
	}
	public void setIsContainsAttach(String isContainsAttach) {
		this.isContainsAttach = isContainsAttach;
	}
	public String getPostContent() {
		return postContent;
	}
	public void setPostContent(String postContent) {
		this.postContent = postContent;
	}
	public String getPostsIsPraised() {
		return postsIsPraised;
	}
	public void setPostsIsPraised(String postsIsPraised) {
		this.postsIsPraised = postsIsPraised;
	}
	public String getPostsIsCollected() {
		return postsIsCollected;
	}
	public void setPostsIsCollected(String postsIsCollected) {
		this.postsIsCollected = postsIsCollected;
	}
	public String getPraisePersonName() {
		return praisePersonName;
	}
	public void setPraisePersonName(String praisePersonName) {
		this.praisePersonName = praisePersonName;
	}
	public String getPraisePersonCount() {
		return praisePersonCount;
	}
	public void setPraisePersonCount(String praisePersonCount) {
		this.praisePersonCount = praisePersonCount;
	}
	public int getReplyListCount() {
		return replyListCount;
	}
	public void setReplyListCount(int replyListCount) {
		this.replyListCount = replyListCount;
	}
	public List getReplyList() {
		return replyList;
	}
	public void setReplyList(List replyList) {
		this.replyList = replyList;
	}
	public String getIsShield() {
		return isShield;
	}
	public void setIsShield(String isShield) {
		this.isShield = isShield;
	}
	public String getIsContainImage() {
		return isContainImage;
	}
	public void setIsContainImage(String isContainImage) {
		this.isContainImage = isContainImage;
	}
	public String getPersonContent() {
		return personContent;
	}
	public void setPersonContent(String personContent) {
		this.personContent = personContent;
	}
	public String getPersonTime() {
		return personTime;
	}
	public void setPersonTime(String personTime) {
		this.personTime = personTime;
	}
	public String getFloor() {
		return floor;
	}
	public void setFloor(String floor) {
		this.floor = floor;
	}
	public String getPersonName() {
		return personName;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	}
	public String getPersonHead() {
		return personHead;
	}
	public void setPersonHead(String personHead) {
		this.personHead = personHead;
	}
	public String getPersonId() {
		return personId;
	}
	public void setPersonId(String personId) {
		this.personId = personId;
	}
	public String getApplyId() {
		return applyId;
	}
	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}
	public String getUserPermitLevel() {
		return userPermitLevel;
	}
	public void setUserPermitLevel(String userPermitLevel) {
		this.userPermitLevel = userPermitLevel;
	}
	public List getImages() {
		return images;
	}
	public void setImages(List images) {
		this.images = images;
	}
	public String getIsBest() {
		return isBest;
	}
	public void setIsBest(String isBest) {
		this.isBest = isBest;
	}
	public String getIsRecommend() {
		return isRecommend;
	}
	public void setIsRecommend(String isRecommend) {
		this.isRecommend = isRecommend;
	}
	public String getIsTop() {
		return isTop;
	}
	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}
	public String getOther() {
		return other;
	}
	public void setOther(String other) {
		this.other = other;
	}
}
