/*
 * Serializable group of one day's posts. Only the post list has a setter; the other fields keep
 * their defaults (0 and empty strings) unless set some other way.
 */
package pjob.net.bbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One day of a user's forum posts: the day, the month, whether it is today (1) and that day's posts.
 */
public class BbsBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int isToday = 0;
	private String day = "";
	private String month = "";
	private List list;

	public int getIsToday() {
		return isToday;
	}

	public String getDay() {
		return day;
	}

	public String getMonth() {
		return month;
	}

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}
}
