/*
 * Holds one page of records as a plain mutable object graph. The outer object carries a status
 * code, a message and a page count. A nested DataBean carries the paging numbers and the record
 * list, with one ListBean per record. Values go in only through the setters and come out through
 * the getters. These store and return references as given, with no validation, copying or
 * computation. No call order is enforced: a getter run before its setter yields null for
 * references and zero for numbers. Instances have no synchronization, so sharing one across
 * threads needs outside coordination.
 */
package pjob.net.company.position.model;

import java.util.List;

/**
 * Every field starts at its Java default until its setter runs, so a freshly built instance
 * reports a null data, code and msg and a totalPage of 0.
 */
public class PositionListModel {

    /**
     * Stays null until setData is called, so a caller chaining getData().getList() must check it
     * first or get a NullPointerException.
     */
    private DataBean data;
    /**
     * Kept as a String, so comparing it against an expected status needs equals rather than ==. A
     * null here means the setter never ran or was passed null.
     */
    private String code;
    /**
     * Stored exactly as passed, with no trimming or length limit; null until setMsg runs.
     */
    private String msg;
    /**
     * Set separately from DataBean.totalPages, and nothing in the class copies one into the other.
     * The two counts can therefore disagree, and a reader must choose which one to rely on.
     */
    private int totalPage;

    /**
     * Stores the reference itself, so later changes made through the caller's DataBean show
     * through getData, and passing null clears the payload.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns the same DataBean instance that was stored, not a copy, so mutating it through its
     * setters changes what every holder of this model sees.
     */
    public DataBean getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Static nested, so it can be created without an outer instance. It groups the paging numbers
     * with the list of records for one page.
     */
    public static class DataBean {

        /**
         * The int paging fields end, begin, step, pageNo, pageSize, totalPages and totalSize are
         * each stored exactly as set. No method here computes one from another, so a caller that
         * changes pageNo must also update begin and end if it needs them to agree.
         */
        private int end;
        /**
         * Holds a ParamsBean, a type with no members, so the only thing a reader can learn from it
         * is whether it is null.
         */
        private ParamsBean params;
        /**
         * Stored as given; an empty string and null remain distinct values.
         */
        private String url;
        private int begin;
        private int totalPages;
        /**
         * No lower bound is enforced, so 0 or a negative number is stored unchanged. Whether
         * counting starts at 0 or 1 is not fixed by this class.
         */
        private int pageNo;
        private int step;
        /**
         * A pageSize of 0 is accepted, so a caller dividing totalSize by it to get a page count
         * must guard against division by zero.
         */
        private int pageSize;
        /**
         * Being an int, it tops out at Integer.MAX_VALUE. Arithmetic a caller does with it and
         * pageSize, such as multiplying, can overflow int before that limit is reached.
         */
        private int totalSize;
        /**
         * Null until setList runs. An empty list and null are different states, so code iterating
         * the result should handle both.
         */
        private List<ListBean> list;

        public void setEnd(int end) {
            this.end = end;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setBegin(int begin) {
            this.begin = begin;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        /**
         * Keeps the caller's list object, so items added or removed through that list afterwards
         * show up in getList, and the reverse.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getEnd() {
            return end;
        }

        public ParamsBean getParams() {
            return params;
        }

        public String getUrl() {
            return url;
        }

        public int getBegin() {
            return begin;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getStep() {
            return step;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalSize() {
            return totalSize;
        }

        /**
         * Returns the live list rather than a copy or an unmodifiable view, so sorting or clearing
         * it changes this DataBean's contents in place.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Declares no fields or methods, so every instance is equivalent apart from its identity.
         */
        public static class ParamsBean {
        }

        /**
         * Represents one record of the page. Fields typed Object accept any value. The int and
         * long fields hold 0 until set and cannot express an absent value.
         */
        public static class ListBean {

            /**
             * Each Object field comes back only as Object. A caller must check its runtime type
             * with instanceof before casting, or a ClassCastException follows when the stored
             * value is of another type.
             */
            private Object address;
            /**
             * id and posId are separate ints that nothing keeps equal. Since equals and hashCode
             * are not overridden, two ListBean objects with the same ids still count as different,
             * so a HashSet removes duplicates by identity only.
             */
            private int id;
            private Object zipCode;
            private Object address_P;
            private Object email;
            /**
             * String fields like this one keep null and empty as different values; nothing is
             * trimmed or defaulted on set.
             */
            private String posName;
            private int posId;
            /**
             * reqAge1 and reqAge2 are Strings, not numbers, so comparing them numerically requires
             * parsing. Nothing here checks that reqAge1 is no greater than reqAge2.
             */
            private String reqAge1;
            private String reqAge2;
            private Object memName;
            private String reqSex;
            private Object benefits;
            private int memId;
            private Object deptId;
            private String jobLocationName;
            private String jobFunctionName;
            private Object contactPerson;
            private Object faxShowFlag;
            private Object logoFileName;
            /**
             * jobFunction1, jobFunction2 and jobFunction3 are three independent ints. Each reads 0
             * both when never set and when set to 0.
             */
            private int jobFunction1;
            private int jobFunction3;
            private String jobLocation;
            private int jobFunction2;
            /**
             * The long fields updateDate, postDate and endValidDate are stored without conversion.
             * No unit or time zone is applied here, and each is 0 when never set.
             */
            private long updateDate;
            private Object salaryName;
            /**
             * A free-form String; no set of allowed values is checked when it is assigned.
             */
            private String posState;
            private int hitCounter;
            private Object linkId;
            private int resumeSum;
            private Object autoBack;
            private Object linkURL;
            private long postDate;
            private Object sortIndex;
            private Object modelId;
            private Object updateFlag;
            private Object postFlag;
            private Object examNotice;
            private Object registerBy;
            private Object applyNum;
            private long endValidDate;
            private Object posDescription;
            private int reqDegreeId;
            private Object contactFax_Z;
            private String reqLocation;
            private Object contactFax_E;
            private String reqWorkyear;
            private Object employeeNumber;
            private Object contactTel_Z;
            private Object contactTel_E;
            private Object candidatesNum;
            private Object emailShowFlag;
            private Object fltWorkyear;
            private Object fltDegreeId;
            private Object emailCodeFlag;
            private Object emailAttachFile;
            private Object telShowFlag;
            private Object properity;
            /**
             * salary and salary1 are separate ints with no ordering check between them, so a
             * record whose salary exceeds salary1 is stored as is.
             */
            private int salary;
            private int salary1;
            private Object calling;
            private Object contactTel;
            private Object contactFax;
            private Object addressP;
            private String deptName;
            private Object operateIp;
            /**
             * upFlag and redFlag are ints rather than booleans. Any value, not just 0 or 1, can be
             * stored, and callers decide how to read it.
             */
            private int upFlag;
            private int redFlag;
            private Object positionOrderList;
            private Object reqDegreeName;
            private Object registerDate;
            private Object callingName;
            private Object examAddress;
            private Object benefitNameList;
            private Object mailAttachFile;
            private Object examPaperId;
            private Object employeeNumberName;
            private Object reqWorkyearName;
            private Object properityName;

            /**
             * Every ListBean setter assigns its argument directly and returns void, so calls
             * cannot be chained. No setter rejects null or out-of-range values.
             */
            public void setAddress(Object address) {
                this.address = address;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setZipCode(Object zipCode) {
                this.zipCode = zipCode;
            }

            public void setAddress_P(Object address_P) {
                this.address_P = address_P;
            }

            public void setEmail(Object email) {
                this.email = email;
            }

            public void setPosName(String posName) {
                this.posName = posName;
            }

            public void setPosId(int posId) {
                this.posId = posId;
            }

            public void setReqAge1(String reqAge1) {
                this.reqAge1 = reqAge1;
            }

            public void setReqAge2(String reqAge2) {
                this.reqAge2 = reqAge2;
            }

            public void setMemName(Object memName) {
                this.memName = memName;
            }

            public void setReqSex(String reqSex) {
                this.reqSex = reqSex;
            }

            public void setBenefits(Object benefits) {
                this.benefits = benefits;
            }

            public void setMemId(int memId) {
                this.memId = memId;
            }

            public void setDeptId(Object deptId) {
                this.deptId = deptId;
            }

            public void setJobLocationName(String jobLocationName) {
                this.jobLocationName = jobLocationName;
            }

            public void setJobFunctionName(String jobFunctionName) {
                this.jobFunctionName = jobFunctionName;
            }

            public void setContactPerson(Object contactPerson) {
                this.contactPerson = contactPerson;
            }

            public void setFaxShowFlag(Object faxShowFlag) {
                this.faxShowFlag = faxShowFlag;
            }

            public void setLogoFileName(Object logoFileName) {
                this.logoFileName = logoFileName;
            }

            public void setJobFunction1(int jobFunction1) {
                this.jobFunction1 = jobFunction1;
            }

            public void setJobFunction3(int jobFunction3) {
                this.jobFunction3 = jobFunction3;
            }

            public void setJobLocation(String jobLocation) {
                this.jobLocation = jobLocation;
            }

            public void setJobFunction2(int jobFunction2) {
                this.jobFunction2 = jobFunction2;
            }

            /**
             * Accepts any long, including negative values, without checking it against postDate or
             * endValidDate.
             */
            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public void setSalaryName(Object salaryName) {
                this.salaryName = salaryName;
            }

            public void setPosState(String posState) {
                this.posState = posState;
            }

            public void setHitCounter(int hitCounter) {
                this.hitCounter = hitCounter;
            }

            public void setLinkId(Object linkId) {
                this.linkId = linkId;
            }

            public void setResumeSum(int resumeSum) {
                this.resumeSum = resumeSum;
            }

            public void setAutoBack(Object autoBack) {
                this.autoBack = autoBack;
            }

            public void setLinkURL(Object linkURL) {
                this.linkURL = linkURL;
            }

            public void setPostDate(long postDate) {
                this.postDate = postDate;
            }

            public void setSortIndex(Object sortIndex) {
                this.sortIndex = sortIndex;
            }

            public void setModelId(Object modelId) {
                this.modelId = modelId;
            }

            public void setUpdateFlag(Object updateFlag) {
                this.updateFlag = updateFlag;
            }

            public void setPostFlag(Object postFlag) {
                this.postFlag = postFlag;
            }

            public void setExamNotice(Object examNotice) {
                this.examNotice = examNotice;
            }

            public void setRegisterBy(Object registerBy) {
                this.registerBy = registerBy;
            }

            public void setApplyNum(Object applyNum) {
                this.applyNum = applyNum;
            }

            public void setEndValidDate(long endValidDate) {
                this.endValidDate = endValidDate;
            }

            public void setPosDescription(Object posDescription) {
                this.posDescription = posDescription;
            }

            public void setReqDegreeId(int reqDegreeId) {
                this.reqDegreeId = reqDegreeId;
            }

            public void setContactFax_Z(Object contactFax_Z) {
                this.contactFax_Z = contactFax_Z;
            }

            public void setReqLocation(String reqLocation) {
                this.reqLocation = reqLocation;
            }

            public void setContactFax_E(Object contactFax_E) {
                this.contactFax_E = contactFax_E;
            }

            public void setReqWorkyear(String reqWorkyear) {
                this.reqWorkyear = reqWorkyear;
            }

            public void setEmployeeNumber(Object employeeNumber) {
                this.employeeNumber = employeeNumber;
            }

            public void setContactTel_Z(Object contactTel_Z) {
                this.contactTel_Z = contactTel_Z;
            }

            public void setContactTel_E(Object contactTel_E) {
                this.contactTel_E = contactTel_E;
            }

            public void setCandidatesNum(Object candidatesNum) {
                this.candidatesNum = candidatesNum;
            }

            public void setEmailShowFlag(Object emailShowFlag) {
                this.emailShowFlag = emailShowFlag;
            }

            public void setFltWorkyear(Object fltWorkyear) {
                this.fltWorkyear = fltWorkyear;
            }

            public void setFltDegreeId(Object fltDegreeId) {
                this.fltDegreeId = fltDegreeId;
            }

            public void setEmailCodeFlag(Object emailCodeFlag) {
                this.emailCodeFlag = emailCodeFlag;
            }

            public void setEmailAttachFile(Object emailAttachFile) {
                this.emailAttachFile = emailAttachFile;
            }

            public void setTelShowFlag(Object telShowFlag) {
                this.telShowFlag = telShowFlag;
            }

            public void setProperity(Object properity) {
                this.properity = properity;
            }

            public void setSalary(int salary) {
                this.salary = salary;
            }

            public void setSalary1(int salary1) {
                this.salary1 = salary1;
            }

            public void setCalling(Object calling) {
                this.calling = calling;
            }

            public void setContactTel(Object contactTel) {
                this.contactTel = contactTel;
            }

            public void setContactFax(Object contactFax) {
                this.contactFax = contactFax;
            }

            public void setAddressP(Object addressP) {
                this.addressP = addressP;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public void setOperateIp(Object operateIp) {
                this.operateIp = operateIp;
            }

            public void setUpFlag(int upFlag) {
                this.upFlag = upFlag;
            }

            public void setRedFlag(int redFlag) {
                this.redFlag = redFlag;
            }

            public void setPositionOrderList(Object positionOrderList) {
                this.positionOrderList = positionOrderList;
            }

            public void setReqDegreeName(Object reqDegreeName) {
                this.reqDegreeName = reqDegreeName;
            }

            public void setRegisterDate(Object registerDate) {
                this.registerDate = registerDate;
            }

            public void setCallingName(Object callingName) {
                this.callingName = callingName;
            }

            public void setExamAddress(Object examAddress) {
                this.examAddress = examAddress;
            }

            public void setBenefitNameList(Object benefitNameList) {
                this.benefitNameList = benefitNameList;
            }

            public void setMailAttachFile(Object mailAttachFile) {
                this.mailAttachFile = mailAttachFile;
            }

            public void setExamPaperId(Object examPaperId) {
                this.examPaperId = examPaperId;
            }

            public void setEmployeeNumberName(Object employeeNumberName) {
                this.employeeNumberName = employeeNumberName;
            }

            public void setReqWorkyearName(Object reqWorkyearName) {
                this.reqWorkyearName = reqWorkyearName;
            }

            public void setProperityName(Object properityName) {
                this.properityName = properityName;
            }

            /**
             * Object getters return the very reference that was set, so mutating a returned object
             * changes the record's state as well.
             */
            public Object getAddress() {
                return address;
            }

            /**
             * Returns 0 both when never set and when set to 0; none of the int getters can signal
             * absence.
             */
            public int getId() {
                return id;
            }

            public Object getZipCode() {
                return zipCode;
            }

            public Object getAddress_P() {
                return address_P;
            }

            public Object getEmail() {
                return email;
            }

            public String getPosName() {
                return posName;
            }

            public int getPosId() {
                return posId;
            }

            public String getReqAge1() {
                return reqAge1;
            }

            public String getReqAge2() {
                return reqAge2;
            }

            public Object getMemName() {
                return memName;
            }

            public String getReqSex() {
                return reqSex;
            }

            public Object getBenefits() {
                return benefits;
            }

            public int getMemId() {
                return memId;
            }

            public Object getDeptId() {
                return deptId;
            }

            public String getJobLocationName() {
                return jobLocationName;
            }

            public String getJobFunctionName() {
                return jobFunctionName;
            }

            public Object getContactPerson() {
                return contactPerson;
            }

            public Object getFaxShowFlag() {
                return faxShowFlag;
            }

            public Object getLogoFileName() {
                return logoFileName;
            }

            public int getJobFunction1() {
                return jobFunction1;
            }

            public int getJobFunction3() {
                return jobFunction3;
            }

            public String getJobLocation() {
                return jobLocation;
            }

            public int getJobFunction2() {
                return jobFunction2;
            }

            /**
             * Returns the raw long as stored; any formatting as a date is left to the caller.
             */
            public long getUpdateDate() {
                return updateDate;
            }

            public Object getSalaryName() {
                return salaryName;
            }

            public String getPosState() {
                return posState;
            }

            public int getHitCounter() {
                return hitCounter;
            }

            public Object getLinkId() {
                return linkId;
            }

            public int getResumeSum() {
                return resumeSum;
            }

            public Object getAutoBack() {
                return autoBack;
            }

            public Object getLinkURL() {
                return linkURL;
            }

            public long getPostDate() {
                return postDate;
            }

            public Object getSortIndex() {
                return sortIndex;
            }

            public Object getModelId() {
                return modelId;
            }

            public Object getUpdateFlag() {
                return updateFlag;
            }

            public Object getPostFlag() {
                return postFlag;
            }

            public Object getExamNotice() {
                return examNotice;
            }

            public Object getRegisterBy() {
                return registerBy;
            }

            public Object getApplyNum() {
                return applyNum;
            }

            public long getEndValidDate() {
                return endValidDate;
            }

            public Object getPosDescription() {
                return posDescription;
            }

            public int getReqDegreeId() {
                return reqDegreeId;
            }

            public Object getContactFax_Z() {
                return contactFax_Z;
            }

            public String getReqLocation() {
                return reqLocation;
            }

            public Object getContactFax_E() {
                return contactFax_E;
            }

            public String getReqWorkyear() {
                return reqWorkyear;
            }

            public Object getEmployeeNumber() {
                return employeeNumber;
            }

            public Object getContactTel_Z() {
                return contactTel_Z;
            }

            public Object getContactTel_E() {
                return contactTel_E;
            }

            public Object getCandidatesNum() {
                return candidatesNum;
            }

            public Object getEmailShowFlag() {
                return emailShowFlag;
            }

            public Object getFltWorkyear() {
                return fltWorkyear;
            }

            public Object getFltDegreeId() {
                return fltDegreeId;
            }

            public Object getEmailCodeFlag() {
                return emailCodeFlag;
            }

            public Object getEmailAttachFile() {
                return emailAttachFile;
            }

            public Object getTelShowFlag() {
                return telShowFlag;
            }

            public Object getProperity() {
                return properity;
            }

            public int getSalary() {
                return salary;
            }

            public int getSalary1() {
                return salary1;
            }

            public Object getCalling() {
                return calling;
            }

            public Object getContactTel() {
                return contactTel;
            }

            public Object getContactFax() {
                return contactFax;
            }

            public Object getAddressP() {
                return addressP;
            }

            public String getDeptName() {
                return deptName;
            }

            public Object getOperateIp() {
                return operateIp;
            }

            public int getUpFlag() {
                return upFlag;
            }

            public int getRedFlag() {
                return redFlag;
            }

            public Object getPositionOrderList() {
                return positionOrderList;
            }

            public Object getReqDegreeName() {
                return reqDegreeName;
            }

            public Object getRegisterDate() {
                return registerDate;
            }

            public Object getCallingName() {
                return callingName;
            }

            public Object getExamAddress() {
                return examAddress;
            }

            /**
             * Typed Object here, while the same name in PositionModel is a List<String>. Nothing
             * in either class converts between the two.
             */
            public Object getBenefitNameList() {
                return benefitNameList;
            }

            public Object getMailAttachFile() {
                return mailAttachFile;
            }

            public Object getExamPaperId() {
                return examPaperId;
            }

            public Object getEmployeeNumberName() {
                return employeeNumberName;
            }

            public Object getReqWorkyearName() {
                return reqWorkyearName;
            }

            /**
             * The fields are private and have no other access path, so a new field needs its own
             * getter and setter like these to be reachable.
             */
            public Object getProperityName() {
                return properityName;
            }
        }
    }
}
