/*
 * Four String fields exposed only through getters; updatetime is kept as text and never parsed
 * here.
 */
package pjob.net.util;

/**
 * One row of the similar-jobs list.
 */
public class JobEntity {
	private String posName;
	private String cusName;
	private String cityName;
	private String updatetime;

	public String getPosName() {
		return posName;
	}

	public String getCusName() {
		return cusName;
	}

	public String getCityName() {
		return cityName;
	}

	public String getUpdatetime() {
		return updatetime;
	}
}
