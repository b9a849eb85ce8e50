/*
 * Holds sixteen values for one list row: fifteen Strings that start empty and the boolean isOpen,
 * which starts false, each reached by a plain getter and setter. Counts and scores such as
 * replyCount, postsCount and userIntegral are kept as text, so sorting or adding them needs a
 * parse by the caller, and an unset one reads as "" rather than "0".
 */
package pjob.net.bean;

public class PopularPersonInf {
	/**
	 * Capitalized, so setRowNumber assigns it without this. getRowNumber returns it as text, for
	 * example "3", not as an int.
	 */
	private String RowNumber = "";
	private String personId = "";
	private String userIntegral = "";
	private String nickName = "";
	private String rankName = "";
	private String replyCount = "";
	private String postsCount = "";
	private String attachPath = "";
	private String myPostsCount = "";
	/**
	 * The my- fields sit in the same object as the row's own values, so one instance carries both
	 * sets. Filling one set leaves the other at "".
	 */
	private String myIntegral = "";
	private String myRank = "";
	private String myReplyCount = "";
	private String userNickName = "";
	private String userAttachPath = "";
	private String userPermitLevel = "";
	/**
	 * Read through isOpen() and written through setOpen, so the getter takes the field's own name
	 * rather than isIsOpen.
	 */
	private boolean isOpen = false;

	public String getAttachPath() {
		return attachPath;
	}

	public String getMyIntegral() {
		return myIntegral;
	}

	public String getMyPostsCount() {
		return myPostsCount;
	}

	public String getMyRank() {
		return myRank;
	}

	public String getMyReplyCount() {
		return myReplyCount;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPersonId() {
		return personId;
	}

	public String getPostsCount() {
		return postsCount;
	}

	public String getRankName() {
		return rankName;
	}

	public String getReplyCount() {
		return replyCount;
	}

	public String getRowNumber() {
		return RowNumber;
	}

	public String getUserAttachPath() {
		return userAttachPath;
	}

	public String getUserIntegral() {
		return userIntegral;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public String getUserPermitLevel() {
		return userPermitLevel;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setAttachPath(String attachPath) {
		this.attachPath = attachPath;
	}

	public void setMyIntegral(String myIntegral) {
		this.myIntegral = myIntegral;
	}

	public void setMyPostsCount(String myPostsCount) {
		this.myPostsCount = myPostsCount;
	}

	public void setMyRank(String myRank) {
		this.myRank = myRank;
	}

	public void setMyReplyCount(String myReplyCount) {
		this.myReplyCount = myReplyCount;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}

	public void setPostsCount(String postsCount) {
		this.postsCount = postsCount;
	}

	public void setRankName(String rankName) {
		this.rankName = rankName;
	}

	public void setReplyCount(String replyCount) {
		this.replyCount = replyCount;
	}

	public void setRowNumber(String rowNumber) {
		RowNumber = rowNumber;
	}

	public void setUserAttachPath(String userAttachPath) {
		this.userAttachPath = userAttachPath;
	}

	public void setUserIntegral(String userIntegral) {
		this.userIntegral = userIntegral;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	public void setUserPermitLevel(String userPermitLevel) {
		this.userPermitLevel = userPermitLevel;
	}
}
