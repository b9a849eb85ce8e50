/*
 * Serializable holder of small and big photo strings and a size string. The grid adapter uses the
 * small one as the thumbnail and the big ones for preview.
 */
package pjob.net.bbs.bean;

import java.io.Serializable;

public class ZhiyouPostUrl implements Serializable {
	  private static final long serialVersionUID = 1L;
	  /**
	   * Serialization keys on this field name, not on the accessor names.
	   */
	  private String samllPhoto = ""; 
	  private String bigPhoto = ""; 
	  private String size = ""; 
	  
	public String getSmallPhoto() {
		return samllPhoto;
	}
	public String getBigPhoto() {
		return bigPhoto;
	}
	public void setSmallPhoto(String samllPohoto) {
		this.samllPhoto = samllPohoto;
	}
	public void setBigPhoto(String bigPhoto) {
		this.bigPhoto = bigPhoto;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	  
}
