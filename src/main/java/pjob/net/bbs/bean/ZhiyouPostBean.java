/*
 * Serializable list-row model of one forum post: flags, author, title and content, timestamps,
 * counters, location, images, praise users and replies. Each field has a plain getter and setter
 * with no validation or derived values. String fields start as empty strings and postsIsPraised as
 * "0", so they read non-null until a setter stores null, while the List fields start null.
 * Counters use mixed types: praiseCount and hasDynamic are ints, while collectCount, commentCount,
 * commonCount and replyCount are strings.
 */
package pjob.net.bbs.bean;

import java.io.Serializable;
import java.util.List;

public class ZhiyouPostBean implements Serializable {
	/**
	 * Fixed at 4, so serialized instances stay readable only while the field set stays compatible;
	 * change it when fields change incompatibly.
	 */
	private static final long serialVersionUID = 4L;
	private String postsId = "";
	private String isContainsAttach = "";
	private String isBest = "";
	private String isHot = "";
	private String isRecommend = "";
	private String isNewPosts = "";
	private String forumUserId = "";
	
	private String headImage = "";
	
	private  String username = "";
	private  String postTitle = "";
	private  String postContent = "";
	private  String lastUpdateDateStr = "";
	/**
	 * Stored independently of lastUpdateDateStr, so setting one does not update the other.
	 */
	private  String lastUpdateDate = ""; 
	private  String collectCount = ""; 
	private  int praiseCount = 0;
	private String commentCount = "";
	private int hasDynamic = 0;
	/**
	 * Raw List with no element type, and nothing here checks its contents. The photo grid adapter
	 * in this document casts each element of the list it is given to ZhiyouPostUrl.
	 */
	private List images;
	private  String postsIsPraised = "0";//是否已点赞
	private  String locationName = "";
	private  String locationCity = "";

	/**
	 * Declared as List<PraiseUser>, but its getter and setter use raw List, so a list of any
	 * element type can be stored without a compile-time check.
	 */
	private List<PraiseUser> praiseList;
	private String praisePersonName = "";
	private String commonCount = "";
	private String replyCount = "";
	private String userId = "";
	private String isNew = "";
	/**
	 * Static accessor that exposes the serialVersionUID constant 4.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getIsNew() {
		return isNew;
	}
	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * Null until set, unlike the string fields, so callers of getReplyList must handle null.
	 */
	private List<ZhiyouPostReply> replyList = null;
	public String getPostsId() {
		return postsId;
	}
	public void setPostsId(String postsId) {
		this.postsId = postsId;
	}
	public String getIsContainsAttach() {
		return isContainsAttach;
	}
	public void setIsContainsAttach(String isContainsAttach) {
		this.isContainsAttach = isContainsAttach;
	}
	public String getIsBest() {
		return isBest;
	}
	public void setIsBest(String isBest) {
		this.isBest = isBest;
	}
	public String getIsHot() {
		return isHot;
	}
	public void setIsHot(String isHot) {
		this.isHot = isHot;
	}
	public String getIsRecommend() {
		return isRecommend;
	}
	public void setIsRecommend(String isRecommend) {
		this.isRecommend = isRecommend;
	}
	public String getIsNewPosts() {
		return isNewPosts;
	}
	public void setIsNewPosts(String isNewPosts) {
		this.isNewPosts = isNewPosts;
	}
	public String getForumUserId() {
		return forumUserId;
	}
	public void setForumUserId(String forumUserId) {
		this.forumUserId = forumUserId;
	}
	public String getHeadImage() {
		return headImage;
	}
	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPostTitle() {
		return postTitle;
	}
	public void setPostTitle(String postTitle) {
		this.postTitle = postTitle;
	}
	public String getPostContent() {
		return postContent;
	}
	public void setPostContent(String postContent) {
		this.postContent = postContent;
	}
	public String getLastUpdateDateStr() {
		return lastUpdateDateStr;
	}
	public void setLastUpdateDateStr(String lastUpdateDateStr) {
		this.lastUpdateDateStr = lastUpdateDateStr;
	}
	public String getLastUpdateDate() {
		return lastUpdateDate;
	}
	public void setLastUpdateDate(String lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}
	
	public String getCollectCount() {
		return collectCount;
	}
	public void setCollectCount(String collectCount) {
		this.collectCount = collectCount;
	}
	
	public int getPraiseCount() {
		return praiseCount;
	}
	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}
	public String getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}
	public int getHasDynamic() {
		return hasDynamic;
	}
	public void setHasDynamic(int hasDynamic) {
		this.hasDynamic = hasDynamic;
	}
	public List getImages() {
		return images;
	}
	public void setImages(List images) {
		this.images = images;
	}
		
	public String getPostsIsPraised() {
		return postsIsPraised;
	}
	public void setPostsIsPraised(String postsIsPraised) {
		this.postsIsPraised = postsIsPraised;
	}
	public String getLocationName() {
		return locationName;
	}
	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}
	public String getLocationCity() {
		return locationCity;
	}
	public void setLocationCity(String locationCity) {
		this.locationCity = locationCity;
	}
	public String getPraisePersonName() {
		return praisePersonName;
	}
	public void setPraisePersonName(String praisePersonName) {
		this.praisePersonName = praisePersonName;
	}
	/**
	 * Returns the same list object stored by setPraiseList, not a copy, so changes made through it
	 * affect this bean.
	 */
	public List getPraiseList() {
		return praiseList;
	}
	public void setPraiseList(List praiseList) {
		this.praiseList = praiseList;
	}
	public String getCommonCount() {
		return commonCount;
	}
	public void setCommonCount(String commonCount) {
		this.commonCount = commonCount;
	}
	public List getReplyList() {
		return replyList;
	}
	public void setReplyList(List replyList) {
		this.replyList = replyList;
	}
	public String getReplyCount() {
		return replyCount;
	}
	public void setReplyCount(String replyCount) {
		this.replyCount = replyCount;
	}
}
