/*
 * Read-only record of one application to a position; it has only getters, so its values come from
 * parsing, and createDate stays the unparsed string.
 */
package pjob.net.bean;

/**
 * One application record of the older applied-posts list (Gson bean).
 */
public class App_record {
	private int posId;
	private String posName;
	private String jobLocation;
	private String memName;
	private String createDate;

	public int getPosId() {
		return posId;
	}

	public String getPosName() {
		return posName;
	}

	public String getJobLocation() {
		return jobLocation;
	}

	public String getMemName() {
		return memName;
	}

	public String getCreateDate() {
		return createDate;
	}
}
