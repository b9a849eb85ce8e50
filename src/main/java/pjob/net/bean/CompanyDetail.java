/*
 * Holds one job posting's details as a Serializable value object. The long constructor fills every
 * field in one call, while the no-argument constructor and the setters let a caller fill it piece
 * by piece. Some accessors use names that differ from the field they reach, so find the field by
 * reading the accessor's body. With the no-argument constructor, ints start at 0 and Strings at
 * null, except postDate, which starts empty.
 */
package pjob.net.bean;

import java.io.Serializable;

public class CompanyDetail implements Serializable {
	/**
	 * Java serialization compares this number when it reads a stream. Keeping it at 1 lets streams
	 * written before a compatible field change still load, while a mismatch on read throws
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	int candidatesNum; //录用人数，
	String contactPerson; //联系人，
	String contactTel; //联系电话，
	String contactTelZ; //联系电话
	String email; //EMAIL，
	/**
	 * Set through setEmailShowFlag or the long constructor.
	 */
	int emailShowFlag;
	String endValidDate; //有效期至，
	String examNotice; //备注，
	/**
	 * The one String here initialized to "" rather than null, so it reads as empty before any
	 * assignment. The long constructor still overwrites it with whatever is passed, null included.
	 */
	String postDate = ""; //邮政编码
	String siteUrl;
	/**
	 * Has no accessor under its own name. getHangye and setHangye are the pair that read and write
	 * it.
	 */
	String siteName;
	String jobLocation; //工作地点，
	int memId; //公司编号,
	String memName; //公司名称，
	String posDescription; //职位描述，
	int posId; //职位编号，
	String posName; //职位名称，
	String reqAge1; //起始年龄，
	String reqAge2; //结束年龄，
	String reqDegreeIDName; //学历名称，
	/**
	 * Reached through getSex and setSex, not through a getReqSex pair.
	 */
	int reqSex; //要求性别，
	int reqWorkYear; //工作经验，
	/**
	 * Reached through getSalaryOffer and setSalaryOffer. It is a separate String from the int
	 * salary, so setting one leaves the other unchanged.
	 */
	String salaryNeed; //面议，
	int salary; //月工薪，
	String updateDate; //更新日期
	/**
	 * Like emailShowFlag, set through its setter or the long constructor.
	 */
	int telShowFlag; //联系电话是否显示
	String webstite; //公司主页，

	public CompanyDetail() {
	}

	// emailShowFlag and telShowFlag are stored like the other fields
	public CompanyDetail(int posId, String webstite, String posName, String memName,
			String updateDate, String endValidDate, String jobLocation,
			int candidatesNum, String reqDegreeIDName, int reqWorkYear,
			int salary, String posDescription, int memId, String examNotice,
			String contactPerson, String email, String contactTelZ,
			String contactTel, String reqAge1, String reqAge2, int reqSex, int emailShowFlag, int telShowFlag,
			String salaryNeed, String siteName, String siteUrl, String postDate) {
		// Arguments are assigned one-to-one with no checks. Their order differs from the field
		// declarations, starting with posId and ending with postDate, so a caller must follow the
		// signature and not the field list. Swapping two adjacent String arguments compiles but
		// stores each value in the wrong field.
		this.posId = posId;
		this.webstite = webstite;
		this.posName = posName;
		this.memName = memName;
		this.updateDate = updateDate;
		this.endValidDate = endValidDate;
		this.jobLocation = jobLocation;
		this.candidatesNum = candidatesNum;
		this.reqDegreeIDName = reqDegreeIDName;
		this.reqWorkYear = reqWorkYear;
		this.salary = salary;
		this.posDescription = posDescription;
		this.memId = memId;
		this.examNotice = examNotice;
		this.contactPerson = contactPerson;
		this.email = email;
		this.contactTelZ = contactTelZ;
		this.contactTel = contactTel;
		this.reqAge1 = reqAge1;
		this.reqAge2 = reqAge2;
		this.reqSex = reqSex;
		this.emailShowFlag = emailShowFlag;
		this.telShowFlag = telShowFlag;
		this.salaryNeed = salaryNeed;
		this.siteName = siteName;
		this.siteUrl = siteUrl;
		this.postDate = postDate;
	}

	/**
	 * Static accessor that returns the serialization id, 1. It reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getCandidatesNum() {
		return candidatesNum;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public String getContactTel() {
		return contactTel;
	}

	public String getContactTelZ() {
		return contactTelZ;
	}

	public String getEmail() {
		return email;
	}

	public int getEmailShowFlag() {
		return emailShowFlag;
	}

	public String getEndValidDate() {
		return endValidDate;
	}

	public String getExamNotice() {
		return examNotice;
	}

	/**
	 * Returns siteName, the same field that setHangye writes.
	 */
	public String getHangye() {
		return siteName;
	}

	public String getHangyeUrl() {
		return "http://m.jobsite.example";
	}

	public String getJobLocation() {
		return jobLocation;
	}

	public int getMemId() {
		return memId;
	}

	public String getMemName() {
		return memName;
	}

	public String getPosDescription() {
		return posDescription;
	}

	public int getPosId() {
		return posId;
	}

	public String getPosName() {
		return posName;
	}

	public String getPostDate() {
		return postDate;
	}

	public String getReqAge1() {
		return reqAge1;
	}

	public String getReqAge2() {
		return reqAge2;
	}

	public String getReqDegreeIDName() {
		return reqDegreeIDName;
	}

	public int getReqWorkYear() {
		return reqWorkYear;
	}

	public int getSalary() {
		return salary;
	}

	/**
	 * Returns the String salaryNeed, not the int returned by getSalary. For example, a posting can
	 * hold salary 0 together with a text value here.
	 */
	public String getSalaryOffer() {
		return salaryNeed;
	}

	/**
	 * Returns reqSex under a shorter name; setSex writes the same field.
	 */
	public int getSex() {
		return reqSex;
	}

	public int getTelShowFlag() {
		return telShowFlag;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public String getWebstite() {
		return webstite;
	}

	public void setCandidatesNum(int candidatesNum) {
		this.candidatesNum = candidatesNum;
	}

	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}

	public void setContactTel(String contactTel) {
		this.contactTel = contactTel;
	}

	public void setContactTelZ(String contactTelZ) {
		this.contactTelZ = contactTelZ;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmailShowFlag(int emailShowFlag) {
		this.emailShowFlag = emailShowFlag;
	}

	public void setEndValidDate(String endValidDate) {
		this.endValidDate = endValidDate;
	}

	public void setExamNotice(String examNotice) {
		this.examNotice = examNotice;
	}

	/**
	 * Writes siteName, so getHangye returns exactly what is passed here.
	 */
	public void setHangye(String siteName) {
		this.siteName = siteName;
	}

	public void setHangyeUrl(String hangyeUrl) {
		this.siteUrl = "http://m.jobsite.example";
	}

	public void setJobLocation(String jobLocation) {
		this.jobLocation = jobLocation;
	}

	public void setMemId(int memId) {
		this.memId = memId;
	}

	public void setMemName(String memName) {
		this.memName = memName;
	}

	public void setPosDescription(String posDescription) {
		this.posDescription = posDescription;
	}

	public void setPosId(int posId) {
		this.posId = posId;
	}

	public void setPosName(String posName) {
		this.posName = posName;
	}

	public void setPostDate(String postDate) {
		this.postDate = postDate;
	}

	public void setReqAge1(String reqAge1) {
		this.reqAge1 = reqAge1;
	}

	public void setReqAge2(String reqAge2) {
		this.reqAge2 = reqAge2;
	}

	public void setReqDegreeIDName(String reqDegreeIDName) {
		this.reqDegreeIDName = reqDegreeIDName;
	}

	public void setReqWorkYear(int reqWorkYear) {
		this.reqWorkYear = reqWorkYear;
	}

	public void setSalary(int salary) {
		this.salary = salary;
	}

	/**
	 * Writes salaryNeed, the field that getSalaryOffer reads back.
	 */
	public void setSalaryOffer(String salaryNeed) {
		this.salaryNeed = salaryNeed;
	}

	public void setSex(int reqSex) {
		this.reqSex = reqSex;
	}

	public void setTelShowFlag(int telShowFlag) {
		this.telShowFlag = telShowFlag;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public void setWebstite(String webstite) {
		this.webstite = webstite;
	}

}
