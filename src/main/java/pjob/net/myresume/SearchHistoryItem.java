/*
 * Plain data holder for one viewer record: id, name, avatar, position, company, city and
 * description strings, plus an update time and a list index. The constructor fills everything
 * except the index, and equality depends on only four of the strings.
 */
package pjob.net.myresume;

public class SearchHistoryItem {
	private String viewerId;
	private String viewerName;
	private String viewerAvatar;
	private String viewerPosition;
	private String viewerCompany;
	private String viewerCity;
	private String viewerDesc;
	/**
	 * Not part of equals, so two items that differ only in update time compare equal. It is also
	 * the only value toString prints.
	 */
	private long updateTime;
	/**
	 * The constructor takes no index, so it stays 0 until setIndex is called.
	 */
	private int index;
	
	public SearchHistoryItem() {}
	
	public SearchHistoryItem(String viewerId, String viewerName, String viewerAvatar,
			String viewerPosition, String viewerCompany, String viewerCity, String viewerDesc, long updateTime) {
		this.viewerId = viewerId;
		this.viewerName = viewerName;
		this.viewerAvatar = viewerAvatar;
		this.viewerPosition = viewerPosition;
		this.viewerCompany = viewerCompany;
		this.viewerCity = viewerCity;
		this.viewerDesc = viewerDesc;
		this.updateTime = updateTime;
	}
	
	public String getViewerId() {
		return this.viewerId;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	
	public void setViewerId(String viewerId) {
		this.viewerId = viewerId;
	}
	
	public String getViewerName() {
		return this.viewerName;
	}
	
	public void setViewerName(String viewerName) {
		this.viewerName = viewerName;
	}
	
	public String getViewerAvatar() {
		return this.viewerAvatar;
	}
	
	public void setViewerAvatar(String viewerAvatar) {
		this.viewerAvatar = viewerAvatar;
	}
	
	public String getViewerPosition() {
		return this.viewerPosition;
	}
	
	public void setViewerPosition(String viewerPosition) {
		this.viewerPosition = viewerPosition;
	}
	
	public String getViewerCompany() {
		return this.viewerCompany;
	}
	
	public void setViewerCompany(String viewerCompany) {
		this.viewerCompany = viewerCompany;
	}
	
	/**
	 * Two items are equal when their viewer id, name, position and city strings all match. Avatar,
	 * company, description, update time and index are ignored.
	 */
	@Override
	public boolean equals(Object o) {
		SearchHistoryItem other = (SearchHistoryItem)o;
		return (other.getViewerId().equals(getViewerId()) 
				&& other.getViewerName().equals(getViewerName())
				&& other.getViewerPosition().equals(getViewerPosition())
				&& other.getViewerCity().equals(getViewerCity())
				);
	}
	
	public String getViewerCity() {
		return this.viewerCity;
	}
	
	public void setViewerCity(String viewerCity) {
		this.viewerCity = viewerCity;
	}
	
	public String getViewerDesc() {
		return this.viewerDesc;
	}
	
	public void setViewerDesc(String viewerDesc) {
		this.viewerDesc = viewerDesc;
	}
	
	public long getUpdateTime() {
		return this.updateTime;
	}
	
	public int getIndex() {
		return this.index;
	}
	
	@Override
	public String toString() {
		// An item with updateTime 1500 prints as "updatetime: 1500". No other field appears in the
		// text.
		return "updatetime: "+updateTime;
	}

}
