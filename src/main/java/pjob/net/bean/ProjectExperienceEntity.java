/*
 * Holds one project entry as four strings: an id and three free texts. Each has a getter and
 * setter so it can be edited in place. Nothing here checks lengths or nulls, so callers must
 * handle unset values.
 */
package pjob.net.bean;

/**
 * One project-experience entry of the older resume.
 */
public class ProjectExperienceEntity {
	private String id;
	private String projectName;
	private String projectSummary;
	private String workSummary;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectSummary() {
		return projectSummary;
	}

	public void setProjectSummary(String projectSummary) {
		this.projectSummary = projectSummary;
	}

	public String getWorkSummary() {
		return workSummary;
	}

	public void setWorkSummary(String workSummary) {
		this.workSummary = workSummary;
	}
}
