/*
 * Holds one forum block's values as Serializable Strings with plain getters and setters. Most
 * fields start empty, but todayCount and postCount start as "0", so an unset count still reads as
 * zero text. Comments and Users are capitalized, so their setters assign them without this.
 */
package pjob.net.bean;

import java.io.Serializable;

public class ZhiyouBlockBean implements Serializable {
	/**
	 * Fixed at 1 so Java serialization accepts streams written before a compatible field change. A
	 * different value on read throws InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String forumId = "";
	/**
	 * Starts as "0" rather than "", so Integer.parseInt on it before any set gives 0 instead of
	 * throwing NumberFormatException. attentCount starts as "" and lacks that default.
	 */
	private String todayCount = "0";
	private String attachPath = "";
	private String description = "";
	private String forumName = "";
	private String blockName = "";
	private String postsTitle = "";
	private String postContent = "";
	private String attentCount = "";
	/**
	 * Kept as a String starting at "", so callers test its text rather than a boolean.
	 */
	private String is_attentioned = "";
	private String Comments = "";
	private String Users = "";
	private String hostName = "";
	private String postCount = "0";

	public String getAttachPath() {
		return attachPath;
	}

	public String getAttentCount() {
		return attentCount;
	}

	public String getBlockName() {
		return blockName;
	}

	public String getComments() {
		return Comments;
	}

	public String getDescription() {
		return description;
	}

	public String getForumId() {
		return forumId;
	}

	public String getForumName() {
		return forumName;
	}

	public String getHostName() {
		return hostName;
	}

	public String getIs_attentioned() {
		return is_attentioned;
	}

	public String getPostContent() {
		return postContent;
	}

	public String getPostCount() {
		return postCount;
	}

	public String getPostsTitle() {
		return postsTitle;
	}

	public String getTodayCount() {
		return todayCount;
	}

	public String getUsers() {
		return Users;
	}

	public void setAttachPath(String attachPath) {
		this.attachPath = attachPath;
	}

	public void setAttentCount(String attentCount) {
		this.attentCount = attentCount;
	}

	public void setBlockName(String blockName) {
		this.blockName = blockName;
	}

	public void setComments(String comments) {
		Comments = comments;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setForumId(String forumId) {
		this.forumId = forumId;
	}

	public void setForumName(String forumName) {
		this.forumName = forumName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public void setIs_attentioned(String is_attentioned) {
		this.is_attentioned = is_attentioned;
	}

	public void setPostContent(String postContent) {
		this.postContent = postContent;
	}

	public void setPostCount(String postCount) {
		this.postCount = postCount;
	}

	public void setPostsTitle(String postsTitle) {
		this.postsTitle = postsTitle;
	}

	public void setTodayCount(String todayCount) {
		this.todayCount = todayCount;
	}

	public void setUsers(String users) {
		Users = users;
	}

}
