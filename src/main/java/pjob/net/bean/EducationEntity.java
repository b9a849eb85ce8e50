/*
 * Holds one education entry with all values as strings, including id, degreeID and both dates.
 * Ordering or comparing dates therefore needs parsing first. Every field has a getter and setter,
 * so an entry can be edited in place.
 */
package pjob.net.bean;

/**
 * One education entry of the older resume.
 */
public class EducationEntity {
	private String id;
	private String schoolName;
	private String speciality;
	/**
	 * degreeID and degreeName are stored independently; setting one does not update the other, so
	 * change both together.
	 */
	private String degreeID;
	private String degreeName;
	private String certificate;
	/**
	 * Dates are plain strings with no format enforced here.
	 */
	private String beginDate;
	private String endDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getSpeciality() {
		return speciality;
	}

	public void setSpeciality(String speciality) {
		this.speciality = speciality;
	}

	public String getDegreeID() {
		return degreeID;
	}

	public void setDegreeID(String degreeID) {
		this.degreeID = degreeID;
	}

	public String getDegreeName() {
		return degreeName;
	}

	public void setDegreeName(String degreeName) {
		this.degreeName = degreeName;
	}

	public String getCertificate() {
		return certificate;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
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
