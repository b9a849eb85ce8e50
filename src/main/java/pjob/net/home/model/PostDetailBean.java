/*
 * Holds one job-posting detail response as plain data: an outer envelope with a status code, a
 * message and a page count, wrapping a single nested posting record. Every member is a private
 * field with a matching getter and setter, and no method reads or changes any field except its
 * own. Nothing is validated, converted or derived, so an unset field keeps the Java default: null
 * for objects and 0 for ints. Fields can be filled in any order, and a reader sees exactly what
 * the last setter stored.
 */
package pjob.net.home.model;

import java.util.List;

/**
 * Outer envelope: status fields sit beside the posting, and the posting itself lives only in the
 * nested PostBean held by data.
 */
public class PostDetailBean {

    /**
     * code : 101
     * totalPage : 0
     * msg : OK
     */

    private PostBean data;
    /**
     * Kept as text, not a number, so a check against the sample value 101 has to be a string
     * comparison such as "101".equals(getCode()); comparing with == or an int will not match.
     */
    private String code;
    /**
     * A primitive int, so an unset page count reads as 0 rather than null, and callers cannot tell
     * "absent" from "zero pages".
     */
    private int totalPage;
    /**
     * Text that travels with code; nothing here checks that the two agree.
     */
    private String msg;

    /**
     * Returns the stored reference, or null if setData was never called, so callers must check for
     * null before reading posting fields.
     */
    public PostBean getData() {
        return data;
    }

    /**
     * Stores the reference as given; a later change to that PostBean shows up through getData,
     * because no copy is made.
     */
    public void setData(PostBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Reads back whatever setTotalPage stored, with no bounds check, so negative values pass
     * through unchanged.
     */
    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it can be created and filled without an outer PostDetailBean instance and
     * then attached with setData.
     */
    public static class PostBean {
        /**
         * id : 93635101
         * posName : python爬虫
         * memName : （完全公开）
         * memId : 2517
         * salary : 18000
         * jobFunction1 : 0
         * salary1 : 0
         * jobFunction2 : 0
         * reqDegreeId : 2
         * jobFunction3 : 0
         * callingName : Internet
         * properityName : 其它
         * employeeNumberName : 100-499人
         * jobLocation : 2013
         * reqWorkyear : 3
         * reqLocation : 1567491139784326
         * benefits : ["1","3","6","8"]
         * email : (入职沟通)
         * posId : 92203791
         * jobLocationName : 上海 浦东新区
         * posDescription : junior python
         *
         1.使用其他语言（ Java, Go, etc）开发和维护公司产品
         *
         2.有网络爬虫或者游戏后端开发经验者优先
         *
         3.熟悉django, sql, etc, 熟悉或者开发过服务器端异步框架者优先
         *
         4.对python
         *
         语言的装饰器
         *
         、元类
         *
         的运用熟练无生疏印象，以及相关技术积累，如线程、协程，异步IO，以及针对语言的性能优化
         *
         5.具有优秀的计算机程序设计能力和扎实的算法功底
         *
         6.了解并熟悉Linux平台下的开发
         *
         7.踏实稳重，具有良好的团队合作意识和沟通能力，有很强的上进心和端正的态度
         *
         8.本科以上学历或相关专业三年以上工作经验者
         * reqWorkyearName : 3~4年
         * candidatesNum : 5
         * endValidDate : 2018-04-28 16:22:21
         * reqDegreeName : 本科
         * updateDate : 2018-03-28 16:21:34
         * resumeSum : 13
         * upFlag : true
         * redFlag : false
         * updateFlag : false
         * linkURL : #
         * linkId : links-now-recruitment-10218-1003240
         * modelId : 11
         * applyNum : 0
         * autoBack : false
         * sortIndex : 2
         * postFlag : false
         * registerDate : 2015-11-17 13:07:35
         * hitCounter : 68
         * postDate : 2018-03-12 16:22:29
         * address :
         * calling : 999
         * deptName : 软件开发部
         * deptId : 1001
         * reqSex : 2
         * reqAge1 : 26
         * reqAge2 : 35
         * logoFileName : 60626136253846751.jpg
         * fltDegreeId : -1
         * salaryName : 15-20万
         * jobFunctionName : 网络工程师
         * examPaperId : 96847781
         * examAddress :
         * examNotice :
         * fltWorkyear : 3
         * telShowFlag : 3
         * faxShowFlag : 3
         * emailShowFlag : 3
         * emailCodeFlag : 0
         * emailAttachFile :
         * mailAttachFile :
         * posState : 0
         */

        private int id;
        private String posName;
        private String memName;
        private int memId;
        /**
         * Numeric salary figure kept apart from salaryName; changing one never updates the other,
         * so a caller that edits one must set both.
         */
        private int salary;
        private int jobFunction1;
        /**
         * A second int beside salary; like salary, it defaults to 0 when unset, which cannot be
         * told apart from a real zero.
         */
        private int salary1;
        private int jobFunction2;
        private int reqDegreeId;
        private int jobFunction3;
        private String callingName;
        private String properityName;
        private String employeeNumberName;
        /**
         * Held as a String while jobLocationName carries the display text; the two are independent
         * fields, and neither is filled in from the other.
         */
        private String jobLocation;
        /**
         * Held as a String while fltWorkyear is an int, so a numeric comparison needs
         * Integer.parseInt here, which throws NumberFormatException on null or non-digit text.
         */
        private String reqWorkyear;
        private String reqLocation;
        private String email;
        /**
         * Kept separate from id; both are ints and default to 0, and nothing ties one value to the
         * other.
         */
        private int posId;
        private String jobLocationName;
        private String posDescription;
        private String reqWorkyearName;
        private int candidatesNum;
        /**
         * Dates are plain Strings in this record; ordering two of them only works textually and
         * only if they share one fixed-width format, as in the sample's year-month-day
         * hour:minute:second layout.
         */
        private String endValidDate;
        private String reqDegreeName;
        private String updateDate;
        private int resumeSum;
        /**
         * Each flag field is a String, not a boolean, so a test needs "true".equals(getUpFlag()),
         * which also yields false for null instead of throwing.
         */
        private String upFlag;
        private String redFlag;
        private String updateFlag;
        private String linkURL;
        private String linkId;
        private String modelId;
        /**
         * A count stored as text; to add to it, parse it first, since applyNum + 1 on a String
         * concatenates instead of adding.
         */
        private String applyNum;
        private String autoBack;
        private String sortIndex;
        private String postFlag;
        private String registerBy;
        private String registerDate;
        private int hitCounter;
        private String postDate;
        private String zipCode;
        private String address_P;
        private String address;
        private int calling;
        private String deptName;
        private int deptId;
        /**
         * Text rather than an int, so the sample's value 2 arrives as "2" and must be compared or
         * parsed as a string.
         */
        private String reqSex;
        /**
         * The lower and upper age limits are separate Strings; a range check such as 26 to 35
         * needs both parsed, and nothing enforces lower ≤ upper.
         */
        private String reqAge1;
        private String reqAge2;
        private String logoFileName;
        private int fltDegreeId;
        /**
         * Each contact part has its own field and accessor pair; setting contactFax leaves
         * contactFax_E and contactFax_Z untouched.
         */
        private String contactFax_E;
        private String contactFax_Z;
        private String contactFax;
        private String contactTel_E;
        private String contactTel_Z;
        private String contactTel;
        private String contactPerson;
        private String salaryName;
        private String jobFunctionName;
        private int examPaperId;
        private String examAddress;
        private String examNotice;
        private int fltWorkyear;
        /**
         * The three show flags are ints, unlike the String flags above, so they compare with ==
         * directly; an unset flag reads as 0.
         */
        private int telShowFlag;
        private int faxShowFlag;
        private int emailShowFlag;
        private String emailCodeFlag;
        private String emailAttachFile;
        private String mailAttachFile;
        /**
         * Held as text, so the sample state 0 arrives as "0", and a numeric check needs parsing.
         */
        private String posState;
        /**
         * A list of names kept apart from the benefits String; neither is built from the other, so
         * a caller must fill each one it needs.
         */
        private List<String> benefitNameList;

        public String getCallingName() {
            return callingName;
        }

        public void setCallingName(String callingName) {
            this.callingName = callingName;
        }

        public String getProperityName() {
            return properityName;
        }

        public void setProperityName(String properityName) {
            this.properityName = properityName;
        }

        public String getEmployeeNumberName() {
            return employeeNumberName;
        }

        public void setEmployeeNumberName(String employeeNumberName) {
            this.employeeNumberName = employeeNumberName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Returns 0 if setId was never called, the same value an explicit zero would give.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Display text only; it is never computed from salary or salary1.
         */
        public String getSalaryName() {
            return salaryName;
        }

        public void setSalaryName(String salaryName) {
            this.salaryName = salaryName;
        }

        public String getPosState() {
            return posState;
        }

        public void setPosState(String posState) {
            this.posState = posState;
        }

        public int getCalling() {
            return calling;
        }

        public void setCalling(int calling) {
            this.calling = calling;
        }

        public int getDeptId() {
            return deptId;
        }

        public void setDeptId(int deptId) {
            this.deptId = deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getReqSex() {
            return reqSex;
        }

        public void setReqSex(String reqSex) {
            this.reqSex = reqSex;
        }

        /**
         * Returns the raw text; a caller doing arithmetic must parse it and handle the null case
         * itself.
         */
        public String getReqAge1() {
            return reqAge1;
        }

        public void setReqAge1(String reqAge1) {
            this.reqAge1 = reqAge1;
        }

        public String getReqAge2() {
            return reqAge2;
        }

        public void setReqAge2(String reqAge2) {
            this.reqAge2 = reqAge2;
        }

        public String getExamNotice() {
            return examNotice;
        }

        public void setExamNotice(String examNotice) {
            this.examNotice = examNotice;
        }

        public String getContactFax() {
            return contactFax;
        }

        public void setContactFax(String contactFax) {
            this.contactFax = contactFax;
        }

        public String getContactTel() {
            return contactTel;
        }

        public void setContactTel(String contactTel) {
            this.contactTel = contactTel;
        }

        public String getAddress_P() {
            return address_P;
        }

        public void setAddress_P(String address_P) {
            this.address_P = address_P;
        }

        public String getZipCode() {
            return zipCode;
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }

        public String getPostDate() {
            return postDate;
        }

        public void setPostDate(String postDate) {
            this.postDate = postDate;
        }

        /**
         * A plain int counter; nothing here increments it, so it changes only through
         * setHitCounter.
         */
        public int getHitCounter() {
            return hitCounter;
        }

        public void setHitCounter(int hitCounter) {
            this.hitCounter = hitCounter;
        }

        public String getRegisterBy() {
            return registerBy;
        }

        public void setRegisterBy(String registerBy) {
            this.registerBy = registerBy;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getPostFlag() {
            return postFlag;
        }

        public void setPostFlag(String postFlag) {
            this.postFlag = postFlag;
        }

        public String getSortIndex() {
            return sortIndex;
        }

        public void setSortIndex(String sortIndex) {
            this.sortIndex = sortIndex;
        }

        public String getAutoBack() {
            return autoBack;
        }

        public void setAutoBack(String autoBack) {
            this.autoBack = autoBack;
        }

        public String getModelId() {
            return modelId;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public String getApplyNum() {
            return applyNum;
        }

        public void setApplyNum(String applyNum) {
            this.applyNum = applyNum;
        }

        public String getLinkId() {
            return linkId;
        }

        public void setLinkId(String linkId) {
            this.linkId = linkId;
        }

        public String getLinkURL() {
            return linkURL;
        }

        public void setLinkURL(String linkURL) {
            this.linkURL = linkURL;
        }

        public String getUpdateFlag() {
            return updateFlag;
        }

        public void setUpdateFlag(String updateFlag) {
            this.updateFlag = updateFlag;
        }

        public String getRedFlag() {
            return redFlag;
        }

        public void setRedFlag(String redFlag) {
            this.redFlag = redFlag;
        }

        /**
         * Returns the stored text unchanged; "TRUE", "true" and null are all distinct values to
         * any caller using equals.
         */
        public String getUpFlag() {
            return upFlag;
        }

        public void setUpFlag(String upFlag) {
            this.upFlag = upFlag;
        }

        public int getResumeSum() {
            return resumeSum;
        }

        public void setResumeSum(int resumeSum) {
            this.resumeSum = resumeSum;
        }

        public String getReqDegreeName() {
            return reqDegreeName;
        }

        public void setReqDegreeName(String reqDegreeName) {
            this.reqDegreeName = reqDegreeName;
        }

        public int getCandidatesNum() {
            return candidatesNum;
        }

        public void setCandidatesNum(int candidatesNum) {
            this.candidatesNum = candidatesNum;
        }

        /**
         * No parsing or validity check is done here, so an expired or malformed date reads back
         * exactly as stored.
         */
        public String getEndValidDate() {
            return endValidDate;
        }

        public void setEndValidDate(String endValidDate) {
            this.endValidDate = endValidDate;
        }

        public String getJobLocationName() {
            return jobLocationName;
        }

        public void setJobLocationName(String jobLocationName) {
            this.jobLocationName = jobLocationName;
        }

        public String getPosDescription() {
            return posDescription;
        }

        public void setPosDescription(String posDescription) {
            this.posDescription = posDescription;
        }

        public String getReqWorkyearName() {
            return reqWorkyearName;
        }

        public void setReqWorkyearName(String reqWorkyearName) {
            this.reqWorkyearName = reqWorkyearName;
        }


        public String getExamAddress() {
            return examAddress;
        }

        public void setExamAddress(String examAddress) {
            this.examAddress = examAddress;
        }

        public int getExamPaperId() {
            return examPaperId;
        }

        public void setExamPaperId(int examPaperId) {
            this.examPaperId = examPaperId;
        }

        public int getFltDegreeId() {
            return fltDegreeId;
        }

        public void setFltDegreeId(int fltDegreeId) {
            this.fltDegreeId = fltDegreeId;
        }

        public int getFltWorkyear() {
            return fltWorkyear;
        }

        public void setFltWorkyear(int fltWorkyear) {
            this.fltWorkyear = fltWorkyear;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        /**
         * Each contact part is read independently; combining the parts into one number is left to
         * the caller.
         */
        public String getContactTel_Z() {
            return contactTel_Z;
        }

        public void setContactTel_Z(String contactTel_Z) {
            this.contactTel_Z = contactTel_Z;
        }

        public String getContactTel_E() {
            return contactTel_E;
        }

        public void setContactTel_E(String contactTel_E) {
            this.contactTel_E = contactTel_E;
        }

        public String getContactFax_Z() {
            return contactFax_Z;
        }

        public void setContactFax_Z(String contactFax_Z) {
            this.contactFax_Z = contactFax_Z;
        }

        public String getContactFax_E() {
            return contactFax_E;
        }

        public void setContactFax_E(String contactFax_E) {
            this.contactFax_E = contactFax_E;
        }

        /**
         * Returns the raw int; this class gives no meaning to particular values, so callers rely
         * on their own mapping.
         */
        public int getTelShowFlag() {
            return telShowFlag;
        }

        public void setTelShowFlag(int telShowFlag) {
            this.telShowFlag = telShowFlag;
        }

        public int getFaxShowFlag() {
            return faxShowFlag;
        }

        public void setFaxShowFlag(int faxShowFlag) {
            this.faxShowFlag = faxShowFlag;
        }

        public int getEmailShowFlag() {
            return emailShowFlag;
        }

        public void setEmailShowFlag(int emailShowFlag) {
            this.emailShowFlag = emailShowFlag;
        }

        public String getEmailCodeFlag() {
            return emailCodeFlag;
        }

        public void setEmailCodeFlag(String emailCodeFlag) {
            this.emailCodeFlag = emailCodeFlag;
        }

        public String getEmailAttachFile() {
            return emailAttachFile;
        }

        public void setEmailAttachFile(String emailAttachFile) {
            this.emailAttachFile = emailAttachFile;
        }

        public String getRegisterDate() {
            return registerDate;
        }

        public void setRegisterDate(String registerDate) {
            this.registerDate = registerDate;
        }

        public String getMailAttachFile() {
            return mailAttachFile;
        }

        public void setMailAttachFile(String mailAttachFile) {
            this.mailAttachFile = mailAttachFile;
        }

        public String getLogoFileName() {
            return logoFileName;
        }

        public void setLogoFileName(String logoFileName) {
            this.logoFileName = logoFileName;
        }

        public String getJobFunctionName() {
            return jobFunctionName;
        }

        public void setJobFunctionName(String jobFunctionName) {
            this.jobFunctionName = jobFunctionName;
        }

        /**
         * Reads a field declared below these accessors; Java allows a field anywhere in the class
         * body, and with no initializer its placement has no effect.
         */
        public String getBenefits() {
            return benefits;
        }

        public void setBenefits(String benefits) {
            this.benefits = benefits;
        }

        /**
         * Declared after its getter and setter rather than with the other fields; moving it up
         * changes nothing, because it has no initializer.
         */
        private String benefits;

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getPosId() {
            return posId;
        }

        public void setPosId(int posId) {
            this.posId = posId;
        }

        public String getPosName() {
            return posName;
        }

        public void setPosName(String posName) {
            this.posName = posName;
        }

        public String getMemName() {
            return memName;
        }

        public void setMemName(String memName) {
            this.memName = memName;
        }

        public int getMemId() {
            return memId;
        }

        public void setMemId(int memId) {
            this.memId = memId;
        }

        /**
         * Returns the int as stored, with no unit conversion and no link to salaryName.
         */
        public int getSalary() {
            return salary;
        }

        public void setSalary(int salary) {
            this.salary = salary;
        }

        public int getJobFunction1() {
            return jobFunction1;
        }

        public void setJobFunction1(int jobFunction1) {
            this.jobFunction1 = jobFunction1;
        }

        public int getSalary1() {
            return salary1;
        }

        public void setSalary1(int salary1) {
            this.salary1 = salary1;
        }

        public int getJobFunction2() {
            return jobFunction2;
        }

        public void setJobFunction2(int jobFunction2) {
            this.jobFunction2 = jobFunction2;
        }

        public int getReqDegreeId() {
            return reqDegreeId;
        }

        public void setReqDegreeId(int reqDegreeId) {
            this.reqDegreeId = reqDegreeId;
        }

        public int getJobFunction3() {
            return jobFunction3;
        }

        public void setJobFunction3(int jobFunction3) {
            this.jobFunction3 = jobFunction3;
        }

        /**
         * Returns the text code; the readable name comes only from getJobLocationName.
         */
        public String getJobLocation() {
            return jobLocation;
        }

        public void setJobLocation(String jobLocation) {
            this.jobLocation = jobLocation;
        }

        public String getReqWorkyear() {
            return reqWorkyear;
        }

        public void setReqWorkyear(String reqWorkyear) {
            this.reqWorkyear = reqWorkyear;
        }

        public String getReqLocation() {
            return reqLocation;
        }

        public void setReqLocation(String reqLocation) {
            this.reqLocation = reqLocation;
        }

        /**
         * Returns the same list object that was stored, not a copy, so edits by a caller change
         * this bean's contents; it is null until set.
         */
        public List<String> getBenefitNameList() {
            return benefitNameList;
        }

        /**
         * Stores the caller's list by reference; later additions to that list through the caller's
         * own handle appear in getBenefitNameList.
         */
        public void setBenefitNameList(List<String> benefitNameList) {
            this.benefitNameList = benefitNameList;
        }
    }
}
