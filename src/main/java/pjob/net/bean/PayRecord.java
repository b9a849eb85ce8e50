/*
 * Holds one payment order's values as Strings that each start empty, so a partly filled record
 * returns "" rather than null for the rest. Amounts and dates stay as text, so any arithmetic or
 * date comparison needs parsing by the caller.
 */
package pjob.net.bean;

public class PayRecord {
	private String typeId = "";
	private String orderType = "";
	/**
	 * As a String, a value such as "30.00" is kept exactly as received and is never rounded here.
	 */
	private String payAmount = "";
	private String orderTime = "";
	private String payPackageState = "";
	private String beginDate = "";
	private String endDate = "";

	public String getBeginDate() {
		return beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public String getPayPackageState() {
		return payPackageState;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public void setPayPackageState(String payPackageState) {
		this.payPackageState = payPackageState;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

}
