/*
 * Holds three values, memName, an int calling and operateDate, set together by its only
 * constructor and changeable through setters. Without a no-argument constructor, every instance
 * starts from values the caller supplies.
 */
package pjob.net.bean;

public class WhoSeeMeBean {

	String memName;
	int calling;
	String operateDate;

	public WhoSeeMeBean(String memName, int calling, String operateDate) {
		this.memName = memName;
		this.calling = calling;
		this.operateDate = operateDate;
	}

	public int getCalling() {
		return calling;
	}

	public String getMemName() {
		return memName;
	}

	public String getOperateDate() {
		return operateDate;
	}

	public void setCalling(int calling) {
		this.calling = calling;
	}

	public void setMemName(String memName) {
		this.memName = memName;
	}

	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}

}
