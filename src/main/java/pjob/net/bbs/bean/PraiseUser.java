/*
 * Serializable holder for one user who praised a post: an id, a display name and a head image
 * string. Each starts as an empty string, so the getters return non-null until a setter is passed
 * null.
 */
package pjob.net.bbs.bean;

import java.io.Serializable;

public class PraiseUser implements Serializable {
	private static final long serialVersionUID = 1L;
	private String personId = "";
	private String personName = "";
	private String personHead = "";
	
	public String getPersonId() {
		return personId;
	}

	public String getPersonName() {
		return personName;
	}

	public String getPersonHead() {
		return personHead;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public void setPersonHead(String personHead) {
		this.personHead = personHead;
	}
}
