/*
 * Serializable holder for one praising user: id, name, head image and gender strings, all
 * defaulting to empty. It declares no serialVersionUID, so the computed one changes whenever the
 * fields change.
 */
package pjob.net.bbs.bean;

import java.io.Serializable;

public class ZhiyouPraiseBean implements Serializable {
	private String personId = "";
	private String personName = "";
	private String personHead = "";
	private String gender = "";
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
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
