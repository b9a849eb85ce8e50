/*
 * All three text fields start as empty strings rather than null, so they can be shown or joined
 * without null checks. Selected starts false.
 */
package pjob.net.bean;

import java.io.Serializable;

/**
 * A place a forum post can be tagged with: its name, address and city, its coordinates and whether
 * it is the one chosen in the address list. Passed between screens as a Serializable extra ("addr").
 */
public class BbsAddrBean implements Serializable {
	/**
	 * A fixed serial version keeps an instance readable across screens as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String name = "";
	private String addr = "";
	private String city = "";
	/**
	 * Coordinates default to 0.0 until a setter is called.
	 */
	private double latitude;
	private double longitude;
	private boolean selected = false;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
