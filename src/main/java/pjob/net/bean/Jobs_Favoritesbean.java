/*
 * Read-only favourite entry with an int posId. With no setters, all values come from parsing, and
 * operateDate stays the raw string.
 */
package pjob.net.bean;

/**
 * One favourite post of the older favourites list (Gson bean).
 */
public class Jobs_Favoritesbean {
	private int posId;
	private String posName;
	private String jobLocation;
	private String memName;
	private String operateDate;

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

	public String getOperateDate() {
		return operateDate;
	}
}
