/*
 * Holds one position entry (ids, names, location, dates, a memo, an unread marker and an int
 * calling) plus the two booleans isChecked and isCheckShow. Strings start empty and both booleans
 * start false, so a fresh bean reads as unchecked with the check hidden. There is no logic beyond
 * getters and setters.
 */
package pjob.net.bean;

public class ResumeCenterPosBean {

	private String id = "";
	private String operateDate = "";
	private String createDate = "";
	private String userID = "";
	private String posId = "";
	private String posName = "";
	private String memName = "";
	private String jobLocation = "";
	private String memId = "";
	private String memMemo = "";
	/**
	 * Kept as a String, so callers compare it as text rather than as a number or a boolean.
	 */
	private String unread = "";
	/**
	 * The only int field. It stays 0 until setCalling runs, whereas the String fields start as "".
	 */
	private int calling;

	/**
	 * Independent of isCheckShow: setChecked(true) still leaves isCheckShow() false until
	 * setCheckShow(true) is also called.
	 */
	private boolean isChecked = false;
	private boolean isCheckShow = false;

	public int getCalling() {
		return calling;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getId() {
		return id;
	}

	public String getJobLocation() {
		return jobLocation;
	}

	public String getMemId() {
		return memId;
	}

	public String getMemMemo() {
		return memMemo;
	}

	public String getMemName() {
		return memName;
	}

	public String getOperateDate() {
		return operateDate;
	}

	public String getPosId() {
		return posId;
	}

	public String getPosName() {
		return posName;
	}

	public String getUnread() {
		return unread;
	}

	public String getUserID() {
		return userID;
	}

	public boolean isCheckShow() {
		return isCheckShow;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setCalling(int calling) {
		this.calling = calling;
	}

	public void setCheckShow(boolean isCheckShow) {
		this.isCheckShow = isCheckShow;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setJobLocation(String jobLocation) {
		this.jobLocation = jobLocation;
	}

	public void setMemId(String memId) {
		this.memId = memId;
	}

	public void setMemMemo(String memMemo) {
		this.memMemo = memMemo;
	}

	public void setMemName(String memName) {
		this.memName = memName;
	}

	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}

	public void setPosId(String posId) {
		this.posId = posId;
	}

	public void setPosName(String posName) {
		this.posName = posName;
	}

	public void setUnread(String unread) {
		this.unread = unread;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

}
