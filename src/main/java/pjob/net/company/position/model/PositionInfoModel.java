/*
 * Holds a nested tree of mutable beans: the outer object keeps a String code, a String msg, an int
 * totalPage and one DataBean, and DataBean in turn holds two counts, a MemberBean, a PositionBean
 * and a list of OtherPositionBean. No method here computes, validates or converts anything; each
 * setter stores exactly the value it receives and each getter returns the stored value. Objects
 * and lists are held by reference, so a caller that changes a list after passing it to a setter
 * changes the model too. Until a setter runs, object fields read as null and numeric ones as 0.
 */
package pjob.net.company.position.model;

import java.util.List;

public class PositionInfoModel {

    /**
     * code is kept as a String, not a number, so any comparison against it must use equals;
     * nothing restricts which values it may hold.
     */
    private String code;
    /**
     * data is the only link to the nested beans and stays null until setData is called, so a chain
     * such as getData().getPosition() throws NullPointerException on a model that was never
     * filled.
     */
    private DataBean data;
    /**
     * msg is stored independently of code; this class keeps no rule that ties one to the other.
     */
    private String msg;
    /**
     * totalPage defaults to 0 and is not derived from any list here; an otherPosition list of 3
     * items leaves it at whatever value was last set.
     */
    private int totalPage;

    /**
     * Every setter in this file is a single assignment, so calling one twice keeps only the second
     * value and null is accepted without complaint.
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The DataBean is kept by reference, so later changes made through the caller's own handle
     * show up through getData as well.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns 0 for a model whose totalPage was never set, which cannot be told apart from an
     * explicit 0.
     */
    public int getTotalPage() {
        return totalPage;
    }

    /**
     * DataBean is a static nested class, so it can be created on its own without an enclosing
     * PositionInfoModel instance and then attached with setData.
     */
    public static class DataBean {
        /**
         * favouriateCount and shareCount are plain ints defaulting to 0; nothing here keeps them
         * non-negative or ties them to any other field.
         */
        private int favouriateCount;
        private MemberBean member;
        private PositionBean position;
        private int shareCount;
        /**
         * otherPosition is null until set, so code that iterates it must handle null as well as an
         * empty list.
         */
        private List<OtherPositionBean> otherPosition;

        public void setFavouriateCount(int favouriateCount) {
            this.favouriateCount = favouriateCount;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public void setPosition(PositionBean position) {
            this.position = position;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        /**
         * The list is stored, not copied, so adding to the caller's list after this call also adds
         * to what getOtherPosition returns.
         */
        public void setOtherPosition(List<OtherPositionBean> otherPosition) {
            this.otherPosition = otherPosition;
        }

        public int getFavouriateCount() {
            return favouriateCount;
        }

        public MemberBean getMember() {
            return member;
        }

        public PositionBean getPosition() {
            return position;
        }

        public int getShareCount() {
            return shareCount;
        }

        /**
         * Returns the same list object that was stored, so edits made through the returned
         * reference alter the model's state.
         */
        public List<OtherPositionBean> getOtherPosition() {
            return otherPosition;
        }

        /**
         * MemberBean is a flat holder of eleven fields, each with exactly one setter and one
         * getter and no other behaviour.
         */
        public static class MemberBean {
            private String address;
            /**
             * calling and callingName are separate fields; nothing derives one from the other, so
             * updating only one leaves the pair out of step.
             */
            private int calling;
            private String callingName;
            /**
             * The same int-plus-name pairing repeats for employeeNumber and for properity, and
             * each name field is set on its own.
             */
            private int employeeNumber;
            private String employeeNumberName;
            /**
             * logoFileName is only a string here; this class builds no path from it and loads
             * nothing.
             */
            private String logoFileName;
            /**
             * This memId is separate from PositionBean's memId, and no code in this file compares
             * or syncs the two.
             */
            private int memId;
            private String memIntroduction;
            private String memName;
            private int properity;
            private String properityName;

            public void setAddress(String address) {
                this.address = address;
            }

            public void setCalling(int calling) {
                this.calling = calling;
            }

            public void setCallingName(String callingName) {
                this.callingName = callingName;
            }

            public void setEmployeeNumber(int employeeNumber) {
                this.employeeNumber = employeeNumber;
            }

            public void setEmployeeNumberName(String employeeNumberName) {
                this.employeeNumberName = employeeNumberName;
            }

            public void setLogoFileName(String logoFileName) {
                this.logoFileName = logoFileName;
            }

            public void setMemId(int memId) {
                this.memId = memId;
            }

            public void setMemIntroduction(String memIntroduction) {
                this.memIntroduction = memIntroduction;
            }

            public void setMemName(String memName) {
                this.memName = memName;
            }

            public void setProperity(int properity) {
                this.properity = properity;
            }

            public void setProperityName(String properityName) {
                this.properityName = properityName;
            }

            public String getAddress() {
                return address;
            }

            public int getCalling() {
                return calling;
            }

            public String getCallingName() {
                return callingName;
            }

            public int getEmployeeNumber() {
                return employeeNumber;
            }

            public String getEmployeeNumberName() {
                return employeeNumberName;
            }

            public String getLogoFileName() {
                return logoFileName;
            }

            public int getMemId() {
                return memId;
            }

            public String getMemIntroduction() {
                return memIntroduction;
            }

            public String getMemName() {
                return memName;
            }

            public int getProperity() {
                return properity;
            }

            /**
             * Like the other name getters, returns null unless a value was set, even when the
             * matching int field is set.
             */
            public String getProperityName() {
                return properityName;
            }
        }

        /**
         * PositionBean is the widest bean here: it has every field of OtherPositionBean plus four
         * contact fields, two show flags and benefitNameList, and the two classes share no
         * supertype, so converting one to the other means copying field by field.
         */
        public static class PositionBean {
            private String benefits;
            private int candidatesNum;
            /**
             * The four contact parts are stored separately; nothing here joins area code, number
             * and extension into one string or checks that they are digits.
             */
            private String contactPerson;   // 联络人
            private String contactTel;      // 联络电话
            private String contactTel_E;    // 分机号码
            private String contactTel_Z;    // 电话区号

            /**
             * These accessors come before the fields they use are declared; Java allows this,
             * since declaration order inside a class does not affect access from methods.
             */
            public String getEmailShowFlag() {
                return emailShowFlag;
            }

            /**
             * emailShowFlag and telShowFlag are Strings with no allowed-value check, and getEmail
             * and getContactTel return their values whatever the flags hold.
             */
            public void setEmailShowFlag(String emailShowFlag) {
                this.emailShowFlag = emailShowFlag;
            }

            public String getTelShowFlag() {
                return telShowFlag;
            }

            public void setTelShowFlag(String telShowFlag) {
                this.telShowFlag = telShowFlag;
            }

            public String getContactPerson() {
                return contactPerson;
            }

            public void setContactPerson(String contactPerson) {
                this.contactPerson = contactPerson;
            }

            public String getContactTel() {
                return contactTel;
            }

            public void setContactTel(String contactTel) {
                this.contactTel = contactTel;
            }

            public String getContactTel_E() {
                return contactTel_E;
            }

            public void setContactTel_E(String contactTel_E) {
                this.contactTel_E = contactTel_E;
            }

            public String getContactTel_Z() {
                return contactTel_Z;
            }

            public void setContactTel_Z(String contactTel_Z) {
                this.contactTel_Z = contactTel_Z;
            }

            /**
             * deptId and deptName follow the same independent id-and-name pattern as the other
             * paired fields in this class.
             */
            private int deptId;
            private String deptName;
            private String email;

            private String emailShowFlag;
            private String telShowFlag;

            /**
             * endValidDate, postDate, registerDate, updateDate and updateDateTime are raw longs;
             * this class applies no unit, time zone or formatting, and unset values read as 0.
             */
            private long endValidDate;
            private int hitCounter;
            /**
             * Three jobFunction ints sit beside a single jobFunctionName, and no code here says
             * which of the three the name belongs to.
             */
            private int jobFunction1;
            private int jobFunction2;
            private int jobFunction3;
            private String jobFunctionName;
            /**
             * jobLocation and jobLocationParentId are Strings while deptId and posId are ints, so
             * comparisons must follow each field's own type.
             */
            private String jobLocation;
            private String jobLocationName;
            private String jobLocationParentId;
            private int memId;
            private String posDescription;
            private int posId;
            private String posName;
            private String posState;
            private long postDate;
            /**
             * redFlag and upFlag are ints with no constants or checks in this class, so any value
             * is stored.
             */
            private int redFlag;
            private long registerDate;
            /**
             * reqAge1 and reqAge2 are Strings; nothing checks that they parse as numbers or that
             * the first is not greater than the second.
             */
            private String reqAge1;
            private String reqAge2;
            private int reqDegreeId;
            private String reqDegreeName;
            private String reqLocation;
            private String reqSex;
            private String reqWorkyear;
            private String reqWorkyearName;
            /**
             * salary, salary1 and salaryName are three unlinked fields; setting salary leaves both
             * salary1 and salaryName exactly as they were.
             */
            private int salary;
            private int salary1;
            private String salaryName;
            private int upFlag;
            private long updateDate;
            private long updateDateTime;
            /**
             * benefitNameList sits alongside the String benefits, and neither setter fills in the
             * other, so the two can disagree.
             */
            private List<String> benefitNameList;

            /**
             * The setters below can run in any order, since none of them reads or changes another
             * field.
             */
            public void setBenefits(String benefits) {
                this.benefits = benefits;
            }

            public void setCandidatesNum(int candidatesNum) {
                this.candidatesNum = candidatesNum;
            }

            public void setDeptId(int deptId) {
                this.deptId = deptId;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setEndValidDate(long endValidDate) {
                this.endValidDate = endValidDate;
            }

            public void setHitCounter(int hitCounter) {
                this.hitCounter = hitCounter;
            }

            public void setJobFunction1(int jobFunction1) {
                this.jobFunction1 = jobFunction1;
            }

            public void setJobFunction2(int jobFunction2) {
                this.jobFunction2 = jobFunction2;
            }

            public void setJobFunction3(int jobFunction3) {
                this.jobFunction3 = jobFunction3;
            }

            public void setJobFunctionName(String jobFunctionName) {
                this.jobFunctionName = jobFunctionName;
            }

            public void setJobLocation(String jobLocation) {
                this.jobLocation = jobLocation;
            }

            public void setJobLocationName(String jobLocationName) {
                this.jobLocationName = jobLocationName;
            }

            public void setJobLocationParentId(String jobLocationParentId) {
                this.jobLocationParentId = jobLocationParentId;
            }

            public void setMemId(int memId) {
                this.memId = memId;
            }

            public void setPosDescription(String posDescription) {
                this.posDescription = posDescription;
            }

            public void setPosId(int posId) {
                this.posId = posId;
            }

            public void setPosName(String posName) {
                this.posName = posName;
            }

            public void setPosState(String posState) {
                this.posState = posState;
            }

            public void setPostDate(long postDate) {
                this.postDate = postDate;
            }

            public void setRedFlag(int redFlag) {
                this.redFlag = redFlag;
            }

            public void setRegisterDate(long registerDate) {
                this.registerDate = registerDate;
            }

            public void setReqAge1(String reqAge1) {
                this.reqAge1 = reqAge1;
            }

            public void setReqAge2(String reqAge2) {
                this.reqAge2 = reqAge2;
            }

            public void setReqDegreeId(int reqDegreeId) {
                this.reqDegreeId = reqDegreeId;
            }

            public void setReqDegreeName(String reqDegreeName) {
                this.reqDegreeName = reqDegreeName;
            }

            public void setReqLocation(String reqLocation) {
                this.reqLocation = reqLocation;
            }

            public void setReqSex(String reqSex) {
                this.reqSex = reqSex;
            }

            public void setReqWorkyear(String reqWorkyear) {
                this.reqWorkyear = reqWorkyear;
            }

            public void setReqWorkyearName(String reqWorkyearName) {
                this.reqWorkyearName = reqWorkyearName;
            }

            public void setSalary(int salary) {
                this.salary = salary;
            }

            public void setSalary1(int salary1) {
                this.salary1 = salary1;
            }

            public void setSalaryName(String salaryName) {
                this.salaryName = salaryName;
            }

            public void setUpFlag(int upFlag) {
                this.upFlag = upFlag;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public void setUpdateDateTime(long updateDateTime) {
                this.updateDateTime = updateDateTime;
            }

            /**
             * Stores the list reference itself, so later changes to that list appear through
             * getBenefitNameList.
             */
            public void setBenefitNameList(List<String> benefitNameList) {
                this.benefitNameList = benefitNameList;
            }

            /**
             * Returns the stored string exactly as set, without any parsing.
             */
            public String getBenefits() {
                return benefits;
            }

            public int getCandidatesNum() {
                return candidatesNum;
            }

            public int getDeptId() {
                return deptId;
            }

            public String getDeptName() {
                return deptName;
            }

            public String getEmail() {
                return email;
            }

            /**
             * Returns 0 when unset, the same as an explicit 0, so a missing date cannot be told
             * apart from a zero one.
             */
            public long getEndValidDate() {
                return endValidDate;
            }

            public int getHitCounter() {
                return hitCounter;
            }

            public int getJobFunction1() {
                return jobFunction1;
            }

            public int getJobFunction2() {
                return jobFunction2;
            }

            public int getJobFunction3() {
                return jobFunction3;
            }

            public String getJobFunctionName() {
                return jobFunctionName;
            }

            public String getJobLocation() {
                return jobLocation;
            }

            public String getJobLocationName() {
                return jobLocationName;
            }

            public String getJobLocationParentId() {
                return jobLocationParentId;
            }

            public int getMemId() {
                return memId;
            }

            public String getPosDescription() {
                return posDescription;
            }

            /**
             * A fresh PositionBean reports posId 0 until setPosId is called.
             */
            public int getPosId() {
                return posId;
            }

            public String getPosName() {
                return posName;
            }

            /**
             * posState is free text, so compare it with equals; == would check object identity
             * rather than content.
             */
            public String getPosState() {
                return posState;
            }

            public long getPostDate() {
                return postDate;
            }

            public int getRedFlag() {
                return redFlag;
            }

            public long getRegisterDate() {
                return registerDate;
            }

            public String getReqAge1() {
                return reqAge1;
            }

            public String getReqAge2() {
                return reqAge2;
            }

            public int getReqDegreeId() {
                return reqDegreeId;
            }

            public String getReqDegreeName() {
                return reqDegreeName;
            }

            public String getReqLocation() {
                return reqLocation;
            }

            public String getReqSex() {
                return reqSex;
            }

            public String getReqWorkyear() {
                return reqWorkyear;
            }

            public String getReqWorkyearName() {
                return reqWorkyearName;
            }

            public int getSalary() {
                return salary;
            }

            public int getSalary1() {
                return salary1;
            }

            public String getSalaryName() {
                return salaryName;
            }

            public int getUpFlag() {
                return upFlag;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public long getUpdateDateTime() {
                return updateDateTime;
            }

            /**
             * Returns null, not an empty list, when setBenefitNameList was never called.
             */
            public List<String> getBenefitNameList() {
                return benefitNameList;
            }
        }

        /**
         * OtherPositionBean repeats PositionBean's fields minus the contact fields, show flags and
         * benefitNameList; with no shared supertype, a field added to one class does not appear in
         * the other.
         */
        public static class OtherPositionBean {
            private String benefits;
            private int candidatesNum;
            private int deptId;
            private String deptName;
            private String email;
            private long endValidDate;
            private int hitCounter;
            private int jobFunction1;
            private int jobFunction2;
            private int jobFunction3;
            private String jobFunctionName;
            private String jobLocation;
            private String jobLocationName;
            private String jobLocationParentId;
            private int memId;
            private String posDescription;
            /**
             * Nothing in this file keeps posId values unique across otherPosition or apart from
             * the main position's posId.
             */
            private int posId;
            private String posName;
            private String posState;
            private long postDate;
            private int redFlag;
            private long registerDate;
            private String reqAge1;
            private String reqAge2;
            private int reqDegreeId;
            private String reqDegreeName;
            private String reqLocation;
            private String reqSex;
            private String reqWorkyear;
            private String reqWorkyearName;
            private int salary;
            private int salary1;
            private String salaryName;
            private int upFlag;
            private long updateDate;
            private long updateDateTime;

            /**
             * As in PositionBean, every setter here is a single assignment with no validation and
             * no side effect on other fields.
             */
            public void setBenefits(String benefits) {
                this.benefits = benefits;
            }

            public void setCandidatesNum(int candidatesNum) {
                this.candidatesNum = candidatesNum;
            }

            public void setDeptId(int deptId) {
                this.deptId = deptId;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setEndValidDate(long endValidDate) {
                this.endValidDate = endValidDate;
            }

            public void setHitCounter(int hitCounter) {
                this.hitCounter = hitCounter;
            }

            public void setJobFunction1(int jobFunction1) {
                this.jobFunction1 = jobFunction1;
            }

            public void setJobFunction2(int jobFunction2) {
                this.jobFunction2 = jobFunction2;
            }

            public void setJobFunction3(int jobFunction3) {
                this.jobFunction3 = jobFunction3;
            }

            public void setJobFunctionName(String jobFunctionName) {
                this.jobFunctionName = jobFunctionName;
            }

            public void setJobLocation(String jobLocation) {
                this.jobLocation = jobLocation;
            }

            public void setJobLocationName(String jobLocationName) {
                this.jobLocationName = jobLocationName;
            }

            public void setJobLocationParentId(String jobLocationParentId) {
                this.jobLocationParentId = jobLocationParentId;
            }

            public void setMemId(int memId) {
                this.memId = memId;
            }

            public void setPosDescription(String posDescription) {
                this.posDescription = posDescription;
            }

            public void setPosId(int posId) {
                this.posId = posId;
            }

            public void setPosName(String posName) {
                this.posName = posName;
            }

            /**
             * Accepts null or any text, since nothing restricts the state string.
             */
            public void setPosState(String posState) {
                this.posState = posState;
            }

            public void setPostDate(long postDate) {
                this.postDate = postDate;
            }

            public void setRedFlag(int redFlag) {
                this.redFlag = redFlag;
            }

            public void setRegisterDate(long registerDate) {
                this.registerDate = registerDate;
            }

            public void setReqAge1(String reqAge1) {
                this.reqAge1 = reqAge1;
            }

            public void setReqAge2(String reqAge2) {
                this.reqAge2 = reqAge2;
            }

            public void setReqDegreeId(int reqDegreeId) {
                this.reqDegreeId = reqDegreeId;
            }

            public void setReqDegreeName(String reqDegreeName) {
                this.reqDegreeName = reqDegreeName;
            }

            public void setReqLocation(String reqLocation) {
                this.reqLocation = reqLocation;
            }

            public void setReqSex(String reqSex) {
                this.reqSex = reqSex;
            }

            public void setReqWorkyear(String reqWorkyear) {
                this.reqWorkyear = reqWorkyear;
            }

            public void setReqWorkyearName(String reqWorkyearName) {
                this.reqWorkyearName = reqWorkyearName;
            }

            public void setSalary(int salary) {
                this.salary = salary;
            }

            public void setSalary1(int salary1) {
                this.salary1 = salary1;
            }

            public void setSalaryName(String salaryName) {
                this.salaryName = salaryName;
            }

            public void setUpFlag(int upFlag) {
                this.upFlag = upFlag;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public void setUpdateDateTime(long updateDateTime) {
                this.updateDateTime = updateDateTime;
            }

            /**
             * Returns the raw benefits string; unlike PositionBean, this class has no list form of
             * the benefit names.
             */
            public String getBenefits() {
                return benefits;
            }

            public int getCandidatesNum() {
                return candidatesNum;
            }

            public int getDeptId() {
                return deptId;
            }

            public String getDeptName() {
                return deptName;
            }

            public String getEmail() {
                return email;
            }

            public long getEndValidDate() {
                return endValidDate;
            }

            public int getHitCounter() {
                return hitCounter;
            }

            public int getJobFunction1() {
                return jobFunction1;
            }

            public int getJobFunction2() {
                return jobFunction2;
            }

            public int getJobFunction3() {
                return jobFunction3;
            }

            public String getJobFunctionName() {
                return jobFunctionName;
            }

            public String getJobLocation() {
                return jobLocation;
            }

            public String getJobLocationName() {
                return jobLocationName;
            }

            public String getJobLocationParentId() {
                return jobLocationParentId;
            }

            public int getMemId() {
                return memId;
            }

            public String getPosDescription() {
                return posDescription;
            }

            public int getPosId() {
                return posId;
            }

            public String getPosName() {
                return posName;
            }

            public String getPosState() {
                return posState;
            }

            public long getPostDate() {
                return postDate;
            }

            public int getRedFlag() {
                return redFlag;
            }

            public long getRegisterDate() {
                return registerDate;
            }

            public String getReqAge1() {
                return reqAge1;
            }

            public String getReqAge2() {
                return reqAge2;
            }

            public int getReqDegreeId() {
                return reqDegreeId;
            }

            public String getReqDegreeName() {
                return reqDegreeName;
            }

            public String getReqLocation() {
                return reqLocation;
            }

            public String getReqSex() {
                return reqSex;
            }

            public String getReqWorkyear() {
                return reqWorkyear;
            }

            public String getReqWorkyearName() {
                return reqWorkyearName;
            }

            /**
             * getSalary and getSalary1 return independent ints, and no range or order between them
             * is enforced.
             */
            public int getSalary() {
                return salary;
            }

            public int getSalary1() {
                return salary1;
            }

            public String getSalaryName() {
                return salaryName;
            }

            public int getUpFlag() {
                return upFlag;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            /**
             * Returns the stored long unchanged, or 0 if setUpdateDateTime was never called.
             */
            public long getUpdateDateTime() {
                return updateDateTime;
            }
        }
    }
}
