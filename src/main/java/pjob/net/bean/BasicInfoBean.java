/*
 * Carries six values for one entry: its own id and name, a parent id, a level, a String expand and
 * a boolean hasexpand. It has no logic beyond getters, setters and toString.
 */
package pjob.net.bean;

public class BasicInfoBean {

	private String expand=null;
	private boolean hasexpand=false;
	private String level=null;
	private String parentId=null;
	private String selfId=null;
	private String selfName=null;
	
	public BasicInfoBean(){}
    
	/**
	 * Each argument is assigned unchanged. The no-argument constructor instead leaves every String
	 * null and hasexpand false.
	 */
	public BasicInfoBean(String expand,boolean hasexpand,String level,String parentId
			,String selfId,String selfName){
		this.expand=expand;
		this.hasexpand=hasexpand;
		this.level=level;
		this.parentId=parentId;
		this.selfId=selfId;
		this.selfName=selfName;
	}

	public String getExpand() {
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



	public boolean isHasexpand() {
		return hasexpand;
	}

	public void setExpand(String expand) {
		this.expand = expand;
	}

	
	public void setHasexpand(boolean hasexpand) {
		this.hasexpand = hasexpand;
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

	

	public void setSelfName(String selfName) {
		this.selfName = selfName;
	}
	/**
	 * Joins id and name with " | ", so selfId "12" and selfName "Sales" give "12 | Sales". A field
	 * that is still null prints as the text "null".
	 */
	public String toString(){
		return selfId+" | "+selfName;
	}
}
