/*
 * Holds one answer entry as sixteen Strings that start empty, with plain accessors except
 * setPhotoName, which prefixes ApiUrls.siteBase. cONTNET, cREATE_DATE, iD, qID, sCORE, sTATE and
 * uID start with a lowercase letter, which produces accessor names such as getcONTNET and setiD.
 * Paging values (rows, rowsCount, totalResults, pagerFlag) are stored on each entry beside the
 * answer's own data.
 */
package pjob.net.bean;

import pjob.net.util.ApiUrls;

public class ZhiyouAnswer {
	/**
	 * Starts as "". Once setPhotoName runs, it holds the prefixed string, so getPhotoName returns
	 * that combined value rather than the bare name passed in.
	 */
	private String photoName = "";
	private String agreeCount = "";
	private String cONTNET = "";
	private String cREATE_DATE = "";
	private String email = "";
	private String iD = "";
	private String myUserID = "";
	private String pagerFlag = "";
	private String perName = "";
	private String qID = "";
	private String rows = "";
	private String rowsCount = "";
	private String sCORE = "";
	private String sTATE = "";
	private String totalResults = "";
	private String uID = "";

	public String getAgreeCount() {
		return agreeCount;
	}

	public String getEmail() {
		return email;
	}

	public String getPagerFlag() {
		return pagerFlag;
	}

	public String getPerName() {
		return perName;
	}

	public String getPhotoName() {
		return photoName;
	}

	public String getRows() {
		return rows;
	}

	public String getRowsCount() {
		return rowsCount;
	}

	public String getTotalResults() {
		return totalResults;
	}

	public String getcONTNET() {
		return cONTNET;
	}

	public String getcREATE_DATE() {
		return cREATE_DATE;
	}

	public String getiD() {
		return iD;
	}

	public String getqID() {
		return qID;
	}

	public String getsCORE() {
		return sCORE;
	}

	public String getsTATE() {
		return sTATE;
	}

	public String getuID() {
		return uID;
	}

	public void setAgreeCount(String agreeCount) {
		this.agreeCount = agreeCount;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPagerFlag(String pagerFlag) {
		this.pagerFlag = pagerFlag;
	}

	public void setPerName(String perName) {
		this.perName = perName;
	}

	/**
	 * Concatenates ApiUrls.siteBase in front of the given name. Passing a value that already
	 * carries the base therefore doubles it, and a null name yields the base followed by "null".
	 */
	public void setPhotoName(String name) {
		this.photoName = ApiUrls.siteBase + name;
	}

	public void setRows(String rows) {
		this.rows = rows;
	}

	public void setRowsCount(String rowsCount) {
		this.rowsCount = rowsCount;
	}

	public void setTotalResults(String totalResults) {
		this.totalResults = totalResults;
	}

	public void setcONTNET(String cONTNET) {
		this.cONTNET = cONTNET;
	}

	public void setcREATE_DATE(String cREATE_DATE) {
		this.cREATE_DATE = cREATE_DATE;
	}

	public void setiD(String iD) {
		this.iD = iD;
	}

	public void setqID(String qID) {
		this.qID = qID;
	}

	public void setsCORE(String sCORE) {
		this.sCORE = sCORE;
	}

	public void setsTATE(String sTATE) {
		this.sTATE = sTATE;
	}

	public void setuID(String uID) {
		this.uID = uID;
	}
}
