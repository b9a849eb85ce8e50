/*
 * Holds one work-experience entry entirely as strings. It pairs several codes with their display
 * names: memType with memTypeName, memCalling with memCallingName, and jobFunctionID with
 * jobFunctionIDName. Each field has its own getter and setter, and nothing links a code to its
 * name, so whoever changes a code must also set the matching name. The dates are strings with no
 * format enforced.
 */
package pjob.net.bean;

/**
 * One work-experience entry of the older resume.
 */
public class WorkExperienceEntity {
	private String id;
	private String memName;
	private String memType;
	private String memTypeName;
	private String memCalling;
	private String memCallingName;
	private String jobFunctionID;
	private String jobFunctionIDName;
	/**
	 * Free text kept beside jobFunctionID; this class does not decide which of the two applies.
	 */
	private String otherPosition;
	private String description;
	/**
	 * Free text, null until set.
	 */
	private String leftReason;
	private String beginDate;
	private String endDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMemName() {
		return memName;
	}

	public void setMemName(String memName) {
		this.memName = memName;
	}

	public String getMemType() {
		return memType;
	}

	public void setMemType(String memType) {
		this.memType = memType;
	}

	public String getMemTypeName() {
		return memTypeName;
	}

	public void setMemTypeName(String memTypeName) {
		this.memTypeName = memTypeName;
	}

	public String getMemCalling() {
		return memCalling;
	}

	public void setMemCalling(String memCalling) {
		this.memCalling = memCalling;
	}

	public String getMemCallingName() {
		return memCallingName;
	}

	public void setMemCallingName(String memCallingName) {
		this.memCallingName = memCallingName;
	}

	public String getJobFunctionID() {
		return jobFunctionID;
	}

	public void setJobFunctionID(String jobFunctionID) {
		this.jobFunctionID = jobFunctionID;
	}

	public String getJobFunctionIDName() {
		return jobFunctionIDName;
	}

	public void setJobFunctionIDName(String jobFunctionIDName) {
		this.jobFunctionIDName = jobFunctionIDName;
	}

	public String getOtherPosition() {
		return otherPosition;
	}

	public void setOtherPosition(String otherPosition) {
		this.otherPosition = otherPosition;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLeftReason() {
		return leftReason;
	}

	public void setLeftReason(String leftReason) {
		this.leftReason = leftReason;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
