/*
 * Holds one entry with posId, posName, cusName, updatetime, cityId and website, plus upPos and
 * redPos strings. The eight-argument constructor fills every field. The empty constructor leaves
 * the six package-private fields null, while upPos and redPos start empty. toString prints the six
 * but not upPos or redPos.
 */
package pjob.net.bean;

public class companybean {
	 private String upPos = ""; //上升职位
	private String redPos = ""; //下降职位
	 public companybean() {
		
	 }
/**
 * The parameter order is posId, cusName, posName, updatetime, cityId, website, upPos, redPos. All
 * are Strings, so swapped arguments compile without error.
 */
public companybean(String posId, String cusName, String posName,
		 String updatetime, String cityId, String website,String upPos,String redPos) {
	super();
	this.posId = posId;
	this.cusName = cusName;
	this.posName = posName;
	this.updatetime = updatetime;
	this.cityId = cityId;
	this.website = website;
	this.upPos =upPos;
	this.redPos =redPos;
	
}
	 /**
	  * These fields have package access, so other classes in pjob.net.bean can read or write them
	  * without the setters.
	  */
	 String posId;
	 String cusName;
	 String posName;
	 String updatetime;
	 String cityId;
	 String website;
	
	
	public String getCityId() {
		return cityId;
	}
	public String getCusName() {
		return cusName;
	}
	
	public String getPosId() {
		return posId;
	}
	
	public String getPosName() {
		return posName;
	}
	


    public String getRedPos() {
        return redPos;
    }
    
	public String getUpPos() {
		return upPos;
	}
	

	public String getUpdatetime() {
		return updatetime;
	}
	
	public String getWebsite() {
		return website;
	}
	

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	
	public void setCusName(String cusName) {
		this.cusName = cusName;
	}
	
	public void setPosId(String posId) {
		this.posId = posId;
	}
	
	public void setPosName(String posName) {
		this.posName = posName;
	}
	

    public void setRedPos(String redPos) {
        this.redPos = redPos;
    }

	public void setUpPos(String upPos) {
		this.upPos = upPos;
	}
	

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	
	@Override
	public String toString() {
		return "companybean [posId=" + posId + ", cusName=" + cusName
				+ ", posName=" + posName + ", updatetime=" + updatetime
				+ ", cityId=" + cityId + ", website=" + website + "]";
	}
	
	
}
