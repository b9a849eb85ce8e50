/*
 * Holds one package offer, with id, name, price, type and day as Strings starting empty, plus
 * isSelected, which starts false. Price and day stay as text, so any calculation, for example
 * price "30" with day "7", needs both parsed by the caller.
 */
package pjob.net.bean;

public class SpreadCard {
	private String packageId = "";
	private String packageName = "";
	private String price = "";
	private String type = "";
	private String day = "";
	private boolean isSelected = false;

	public String getDay() {
		return day;
	}

	public String getPackageId() {
		return packageId;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPrice() {
		return price;
	}

	public String getType() {
		return type;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setType(String type) {
		this.type = type;
	}

}
