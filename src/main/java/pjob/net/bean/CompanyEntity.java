/*
 * Holds one job row with every value kept as a string, even posId and distance, so anything
 * numeric must be parsed by the caller. Each value has its own setter, so a row can be built field
 * by field from a parsed response.
 */
package pjob.net.bean;

/**
 * One job row of the older home page and its "see more" lists.
 */
public class CompanyEntity {
	/**
	 * A string id: compare it with equals, and expect null when it was never set.
	 */
	private String posId;
	private String posName;
	private String memId;
	private String memName;
	private String cusName;
	private String postDate;
	private String updatetime;
	/**
	 * The underscore is part of the property name, and getJobLocation_Name and setJobLocation_Name
	 * follow it exactly, so renaming one side alone breaks the pairing.
	 */
	private String jobLocation_Name;
	private String distance;
	/**
	 * Kept as raw strings; this class gives them no meaning, so test them exactly as they were
	 * set.
	 */
	private String upPos;
	private String redPos;

	public String getPosId() {
		return posId;
	}

	public void setPosId(String posId) {
		this.posId = posId;
	}

	public String getPosName() {
		return posName;
	}

	public void setPosName(String posName) {
		this.posName = posName;
	}

	public void setMemId(String memId) {
		this.memId = memId;
	}

	public String getMemName() {
		return memName;
	}

	public void setMemName(String memName) {
		this.memName = memName;
	}

	public void setCusName(String cusName) {
		this.cusName = cusName;
	}

	public String getPostDate() {
		return postDate;
	}

	public void setPostDate(String postDate) {
		this.postDate = postDate;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public String getJobLocation_Name() {
		return jobLocation_Name;
	}

	public void setJobLocation_Name(String jobLocation_Name) {
		this.jobLocation_Name = jobLocation_Name;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getUpPos() {
		return upPos;
	}

	public void setUpPos(String upPos) {
		this.upPos = upPos;
	}

	public String getRedPos() {
		return redPos;
	}

	public void setRedPos(String redPos) {
		this.redPos = redPos;
	}
}
