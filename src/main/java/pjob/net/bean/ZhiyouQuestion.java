/*
 * Plain holder for one question and its paging data, with every field a String that starts empty.
 * For mixed-case fields, the accessor names put get or set before the unchanged field name, so
 * cONTNET is read with getcONTNET and iD with getiD. Fields such as email and rowsCount use the
 * usual form. Setters store whatever they receive, null included.
 */
package pjob.net.bean;

public class ZhiyouQuestion {
    /**
     * photoName : xxx(头像名字)<br>
     * aCount : xxx(被解答的次数)<br>
     * answerList(技术专家对该问题的解答列表) : <br>
     * cONTNET : xxx(问题描述信息)<br>
     * cREATE_DATE : xxx(问题创建日期)<br>
     * eND_DATE : xxx(问题结束日期)<br>
     * email : xxx(邮箱地址)<br>
     * iD : xxx(问题ID)<br>
     * pagerFlag : xxx(分页标记)<br>
     * perName : xxx(用户名)<br>
     * rECOMMEND : xxx(是否推荐)<br>
     * rows : xxx(行数)<br>
     * rowsCount(问题总数) : xxx<br>
     * sCORE : xxx(分数)<br>
     * sETTOP : xxx(是否置顶)<br>
     * sTATE : xxx(状态)<br>
     * tYPE : xxx(类型)<br>
     * totalResults(总行数) : xxx<br>
     * uID : xxx(用户ID)
     */

    private String photoName = "";
    /**
     * Counts such as aCount, rows, rowsCount and totalResults are text. A reader must parse them,
     * and the empty default makes Integer.parseInt throw NumberFormatException.
     */
    private String aCount = "";
    /**
     * answerList is a single String here, not a collection, so any list it carries has to be
     * parsed by the reader.
     */
    private String answerList = "";
    private String cONTNET = "";
    private String cREATE_DATE = "";
    private String eND_DATE = "";
    private String email = "";
    private String iD = "";
    /**
     * Paging values are stored on each question object rather than on a separate page holder.
     */
    private String pagerFlag = "";
    private String perName = "";
    private String rECOMMEND = "";
    /**
     * rows is kept separate from rowsCount and totalResults, and the class does not relate the
     * three.
     */
    private String rows = "";
    private String rowsCount = "";
    private String sCORE = "";
    private String sETTOP = "";
    private String sTATE = "";
    private String tYPE = "";
    private String totalResults = "";
    private String uID = "";
    private String myUserID = "";

    public String getAnswerList() {
        return answerList;
    }

    public String getEmail() {
        return email;
    }

    public String getPagerFlag() {
        return pagerFlag;
    }

    public String getPerName() {
        return perName;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getRows() {
        return rows;
    }

    public String getRowsCount() {
        return rowsCount;
    }

    public String getTotalResults() {
        return totalResults;
    }

    public void setAnswerList(String answerList) {
        this.answerList = answerList;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPagerFlag(String pagerFlag) {
        this.pagerFlag = pagerFlag;
    }

    public void setPerName(String perName) {
        this.perName = perName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public void setRowsCount(String rowsCount) {
        this.rowsCount = rowsCount;
    }

    public void setTotalResults(String totalResults) {
        this.totalResults = totalResults;
    }

    /**
     * The accessors here keep the field's own first-letter case; for example, geteND_DATE returns
     * eND_DATE. Renaming a field means renaming its accessor pair too.
     */
    public String getaCount() {
        return aCount;
    }

    public String getcONTNET() {
        return cONTNET;
    }

    public String getcREATE_DATE() {
        return cREATE_DATE;
    }

    public String geteND_DATE() {
        return eND_DATE;
    }

    public String getiD() {
        return iD;
    }

    /**
     * pOSID is declared at the bottom of the class, but Java runs all field initializers before
     * any method can be called. It is therefore already empty, not null, here.
     */
    public String getpOSID() {
        return pOSID;
    }

    public String getrECOMMEND() {
        return rECOMMEND;
    }

    public String getsCORE() {
        return sCORE;
    }

    public String getsETTOP() {
        return sETTOP;
    }

    public String getsTATE() {
        return sTATE;
    }

    public String gettYPE() {
        return tYPE;
    }

    public String getuID() {
        return uID;
    }

    public void setaCount(String aCount) {
        this.aCount = aCount;
    }

    public void setcONTNET(String cONTNET) {
        this.cONTNET = cONTNET;
    }

    public void setcREATE_DATE(String cREATE_DATE) {
        this.cREATE_DATE = cREATE_DATE;
    }

    public void seteND_DATE(String eND_DATE) {
        this.eND_DATE = eND_DATE;
    }

    public void setiD(String iD) {
        this.iD = iD;
    }

    public void setpOSID(String pOSID) {
        this.pOSID = pOSID;
    }

    public void setrECOMMEND(String rECOMMEND) {
        this.rECOMMEND = rECOMMEND;
    }

    public void setsCORE(String sCORE) {
        this.sCORE = sCORE;
    }

    public void setsETTOP(String sETTOP) {
        this.sETTOP = sETTOP;
    }

    public void setsTATE(String sTATE) {
        this.sTATE = sTATE;
    }

    public void settYPE(String tYPE) {
        this.tYPE = tYPE;
    }

    public void setuID(String uID) {
        this.uID = uID;
    }

    /**
     * Not listed in the class comment above; read and written through getpOSID and setpOSID.
     */
    private String pOSID = "";

}
