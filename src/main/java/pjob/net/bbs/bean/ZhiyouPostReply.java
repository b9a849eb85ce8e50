/*
 * Serializable record of one reply between two users. It holds the sender's and recipient's name,
 * id and head image, the reply text and time, plus separate apply id, content and time fields.
 * Every field is a string defaulting to empty, accessed through plain getters and setters.
 */
package pjob.net.bbs.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java computes one from the class structure. Adding, removing or
 * retyping a field therefore makes previously serialized instances unreadable.
 */
public class ZhiyouPostReply implements Serializable {
	private String replyFromName = "";
	private String replyFromId = "";
	private String replyFromHeadImage = "";
	private String replyToName = "";
	private String replyToId = "";
	private String replyToHeadImage = "";
	private String replyContent = "";
	private String replyTime = "";
	private String applyId = "";
	public String getApplyId() {
		return applyId;
	}
	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}
	public String getApplyContent() {
		return applyContent;
	}
	public void setApplyContent(String applyContent) {
		this.applyContent = applyContent;
	}
	public String getApplyTime() {
		return applyTime;
	}
	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}
	/**
	 * Declared after their accessors. Field order does not affect behavior, and these default to
	 * empty strings like the rest.
	 */
	private String applyContent = "";
	private String applyTime = "";
	public String getReplyFromName() {
		return replyFromName;
	}
	public String getReplyFromId() {
		return replyFromId;
	}
	public String getReplyFromHeadImage() {
		return replyFromHeadImage;
	}
	public String getReplyToName() {
		return replyToName;
	}
	public String getReplyToId() {
		return replyToId;
	}
	public String getReplyToHeadImage() {
		return replyToHeadImage;
	}
	public String getReplyContent() {
		return replyContent;
	}
	public String getReplyTime() {
		return replyTime;
	}
	public void setReplyFromName(String replyFromName) {
		this.replyFromName = replyFromName;
	}
	public void setReplyFromId(String replyFromId) {
		this.replyFromId = replyFromId;
	}
	public void setReplyFromHeadImage(String replyFromHeadImage) {
		this.replyFromHeadImage = replyFromHeadImage;
	}
	public void setReplyToName(String replyToName) {
		this.replyToName = replyToName;
	}
	public void setReplyToId(String replyToId) {
		this.replyToId = replyToId;
	}
	public void setReplyToHeadImage(String replyToHeadImage) {
		this.replyToHeadImage = replyToHeadImage;
	}
	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}
	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}
	
}
