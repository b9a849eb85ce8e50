/*
 * Holds one item with a parentId, a selfId and selfName, and expand and level strings. Every field
 * starts null, so a bean from the empty constructor prints null for each field in toString. The
 * five-argument constructor sets them in the order parentId, selfId, selfName, expand, level.
 */
package pjob.net.bean;

public class zhiweiBean {
	private String parentId =null;
	private String selfId =null;
	private String selfName =null;
	private String expand =null;
	private String level =null;
	
	public zhiweiBean() {
		super();
	}
	
	public zhiweiBean(String parentId, String selfId, String selfName,
			 String expand,
			String level) {
		super();
		this.parentId = parentId;
		this.selfId = selfId;
		this.selfName = selfName;
		this.expand = expand;
		this.level = level;
	
	}

	/**
	 * expand and level are kept as strings, not booleans or ints; no conversion or check happens
	 * here.
	 */
	public String  getExpand() {
		return expand;
	}


	public String getLevel() {
		return level;
	}
	

	public String getParentId() {
		return parentId;
	}

	
	public String getSelfId() {
		return selfId;
	}

	
	public String getSelfName() {
		return selfName;
	}
	

	public void setExpand(String  expand) {
		this.expand = expand;
	}

	
	public void setLevel(String level) {
		this.level = level;
	}

	
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	
	public void setSelfId(String selfId) {
		this.selfId = selfId;
	}
	

	@Override
	public String toString() {
		return "zhiweiBean [parentId=" + parentId + ", selfId=" + selfId
				+ ", selfName=" + selfName + ", expand=" + expand + ", level="
				+ level + "]";
	}

	public void setSelfName(String selfName) {
		this.selfName = selfName;
	}
	
	
	
}
