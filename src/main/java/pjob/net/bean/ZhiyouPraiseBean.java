/*
 * Serializable record of one person who praised a post: id, name, avatar and gender. All four are
 * strings that start empty, with plain getters and setters that do no checks.
 */
package pjob.net.bean;

import java.io.Serializable;

/**
 * 赞许bean
 */
public class ZhiyouPraiseBean implements Serializable {
    /**
     * personName : xxx<br>
     * personId : xxx<br>
     * personHead : xxx<br>
     * gender : xxx
     */
    
    private String personId="";
    private String personName="";
    private String personHead="";
    /**
     * Gender is stored as the text received, and no set of allowed values is enforced.
     */
    private String gender="";
    
    public String getGender() {
        return gender;
    }
    public String getPersonHead() {
        return personHead;
    }
    public String getPersonId() {
        return personId;
    }
    public String getPersonName() {
        return personName;
    }
    public void setGender(String gender) {
        this.gender = gender;
    }
    public void setPersonHead(String personHead) {
        this.personHead = personHead;
    }
    public void setPersonId(String personId) {
        this.personId = personId;
    }
    public void setPersonName(String personName) {
        this.personName = personName;
    }

}
