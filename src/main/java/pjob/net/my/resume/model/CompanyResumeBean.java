/*
 * Holds one nested record of a resume plus status fields, as a tree of mutable JavaBean-style
 * objects. The outer object carries code, msg, totalPage and one DataBean. DataBean carries a
 * message, several int flags and one ResumeBean, which in turn holds personal fields, one
 * MemResumeBean, six lists of nested beans and one list of strings. Every class is a public static
 * nested class with private fields, and each setter stores its argument unchanged while each
 * getter returns the stored value. Nothing validates, converts, copies or derives a value, and no
 * call order is required; an unset int or long reads as 0, and an unset reference reads as null.
 */
package pjob.net.my.resume.model;

import java.util.List;

/**
 * Top-level envelope whose four fields do not depend on each other. Nothing ties code, msg or
 * totalPage to whether data is present, so a caller reading getData() must null-check it even when
 * code holds a value.
 */
public class CompanyResumeBean {

    /**
     * The only link to the DataBean subtree. Replacing it through setData detaches the old subtree
     * from this envelope, but any other holder of the old reference still sees that subtree
     * unchanged.
     */
    private DataBean data;
    private String code;
    private String msg;
    /**
     * Primitive int, so an envelope whose setTotalPage was never called reports 0, and a reader
     * cannot tell that apart from an explicit 0.
     */
    private int totalPage;

    /**
     * Stores the reference itself, not a copy. After setData(d), a later d.setMessage("x") shows
     * through getData().getMessage(). Passing null is accepted and clears the subtree.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Accepts any string, including null or empty. No comparison against known codes happens here,
     * so the meaning of a code is left to whoever reads getCode().
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * A later call overwrites the earlier value outright: setMsg("a") then setMsg(null) makes
     * getMsg() return null.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * No range check: setTotalPage(-1) stores -1 and getTotalPage() returns -1. Paging code that
     * reads it must guard against negative and zero values itself.
     */
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns null until setData has received a non-null value. A chained call such as
     * getData().getResume() then throws NullPointerException, so check each level before
     * descending.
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
     * Static nested class, so it holds no reference to an enclosing CompanyResumeBean. It can be
     * built alone with new CompanyResumeBean.DataBean() through the implicit public no-argument
     * constructor, and one instance could be attached to several envelopes.
     */
    public static class DataBean {

        /**
         * Separate from the outer msg field. Setting one never updates the other, so code that
         * shows a text must choose which level it reads.
         */
        private String message;
        private ResumeBean resume;
        /**
         * DataBean.showContact and ResumeBean.showContact are two distinct ints. Calling
         * setShowContact on one leaves the other untouched, so they can disagree, for example 1
         * here and 0 inside the resume.
         */
        private int showContact;
        /**
         * A bare int with no named constants in this class. What particular values mean is decided
         * only by the code that reads it.
         */
        private int viewResumeFlag;

        public void setMessage(String message) {
            this.message = message;
        }

        public void setResume(ResumeBean resume) {
            this.resume = resume;
        }

        public void setViewResumeFlag(int viewResumeFlag) {
            this.viewResumeFlag = viewResumeFlag;
        }

        public void setShowContact(int showContact) {
            this.showContact = showContact;
        }

        /**
         * Writes a field that is declared further down. Java lets methods refer to fields declared
         * later in the class body, so placing errorCode and canViewNum after the accessors changes
         * nothing at runtime.
         */
        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        /**
         * There is no decrement or bounds logic here; the value is stored as given. A count set to
         * 3 stays 3 until setCanViewNum is called again, however many times other getters run.
         */
        public void setCanViewNum(int canViewNum) {
            this.canViewNum = canViewNum;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Returns the same ResumeBean instance that was passed to setResume, or null if none was
         * set. Mutating the returned object changes what every later getResume() call sees.
         */
        public ResumeBean getResume() {
            return resume;
        }

        public int getViewResumeFlag() {
            return viewResumeFlag;
        }

        public int getShowContact() {
            return showContact;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public int getCanViewNum() {
            return canViewNum;
        }

        /**
         * Declared after the accessors but, like every int field here, starts at 0, so
         * getErrorCode() returns 0 before any setErrorCode call.
         */
        private int errorCode;
        private int canViewNum;

        /**
         * Largest holder in the tree, made of flat fields, one MemResumeBean and seven lists, all
         * set independently. Several values come in code and name form, such as maritalStatus with
         * maritalStatusName or location with locationName. No method keeps such pairs in step, so
         * each side must be set on its own.
         */
        public static class ResumeBean {

            private String location;
            /**
             * Typed Object, so any value can be stored. A caller reading getId() must check the
             * runtime type before casting, because a wrong cast throws ClassCastException.
             */
            private Object id;
            /**
             * jobLocationParent1 is a String, while parents 2 and 3 below are Object. The three
             * slots are therefore not interchangeable at compile time, and moving a value between
             * them may need a cast or a conversion.
             */
            private String jobLocationParent1;
            private Object jobLocationParent2;
            private Object jobLocationParent3;
            private String maritalStatusName;
            private String hometownName;
            private String locationName;
            private String computerLevelName;
            private String currentSalaryName;
            private String checkinDateName;
            private String jobSeekingName;
            private String engLevelName;
            private String licencesName;
            /**
             * Like the other int fields in this class, it defaults to 0. A value that was never
             * supplied reads the same as an explicit 0.
             */
            private int checkFlag;
            /**
             * A single nested MemResumeBean that is null until setMemResume is called. Its own
             * age, sex, myUserId and email fields are not linked to the fields of the same names
             * in this class.
             */
            private MemResumeBean memResume;
            /**
             * Stored apart from birthday. Nothing derives age from birthday, so calling
             * setBirthday leaves getAge() at its previous value.
             */
            private int age;
            private String birthday;
            private int cardType;
            private Object chineseLevel;
            private Object computerLevel;
            private Object computerSkills;
            /**
             * currentSalary is an int, while salary and currentSalaryName are Strings. The three
             * are never reconciled here, so updating one leaves the others as they were.
             */
            private int currentSalary;
            private int degreeId;
            private String degreeScript;
            private String email;
            private String engLevel;
            private Object fLanguage;
            private Object flOther;
            private Object flTwo;
            private int height;
            private String hometown;
            private Object houseNeeded;
            private String iDCardNum;
            private String imNum;
            /**
             * Three separate id slots plus one jobFunctionName string. The name is not built from
             * the ids, so changing jobFunction2 alone leaves jobFunctionName unchanged.
             */
            private int jobFunction1;
            private int jobFunction2;
            private int jobFunction3;
            private String jobFunctionName;
            private String jobLocation1;
            private String jobLocation2;
            private String jobLocation3;
            private String jobLocationName;
            private String jobSeeking1;
            private String jobSeeking2;
            private String jobSeeking3;
            private String jobStatus;
            private String licences;
            private int maritalStatus;
            private int memberclass;
            private String mobileNum;
            private int myUserId;
            private String nationality;
            private String otherSkills;
            private String perName;
            private String photoName;
            /**
             * registerDate and updateDate are longs, while birthday is a String. No date
             * conversion happens in this class, so each field keeps whatever representation its
             * setter received.
             */
            private long registerDate;
            private int relationFlag;
            private int resId;
            private int resumeStatus;
            private String salary;
            private Object salaryNegotiable;
            private String selfDescription;
            private int sex;
            private String sexName;
            private int showContact;
            private Object techTitle;
            private long updateDate;
            private int updateFlag;
            private int workedComNumber;
            private int workedMonth;
            /**
             * Typed String, unlike workedMonth just above, which is an int. Code that adds the two
             * must convert workedYear first and handle a null or non-numeric string.
             */
            private String workedYear;
            /**
             * Each list field is null until its setter is called. The setter keeps the caller's
             * list object, so adding to that list afterwards also changes what the getter returns.
             */
            private List<EducationListBean> educationList;
            /**
             * The only list here that holds plain strings rather than nested beans.
             */
            private List<String> pointList;
            private List<ProjectListBean> projectList;
            private List<StylePhotoListBean> stylePhotoList;
            private List<TrainingListBean> trainingList;
            private List<UsersListBean> usersList;
            private List<WorkExpListBean> workExpList;

            /**
             * location and locationName are separate fields. setLocation leaves locationName
             * untouched, so a reader showing the name may see a stale value.
             */
            public void setLocation(String location) {
                this.location = location;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public void setJobLocationParent1(String jobLocationParent1) {
                this.jobLocationParent1 = jobLocationParent1;
            }

            public void setJobLocationParent2(Object jobLocationParent2) {
                this.jobLocationParent2 = jobLocationParent2;
            }

            public void setJobLocationParent3(Object jobLocationParent3) {
                this.jobLocationParent3 = jobLocationParent3;
            }

            public void setMaritalStatusName(String maritalStatusName) {
                this.maritalStatusName = maritalStatusName;
            }

            public void setHometownName(String hometownName) {
                this.hometownName = hometownName;
            }

            public void setLocationName(String locationName) {
                this.locationName = locationName;
            }

            public void setComputerLevelName(String computerLevelName) {
                this.computerLevelName = computerLevelName;
            }

            public void setCurrentSalaryName(String currentSalaryName) {
                this.currentSalaryName = currentSalaryName;
            }

            public void setCheckinDateName(String checkinDateName) {
                this.checkinDateName = checkinDateName;
            }

            public void setJobSeekingName(String jobSeekingName) {
                this.jobSeekingName = jobSeekingName;
            }

            public void setEngLevelName(String engLevelName) {
                this.engLevelName = engLevelName;
            }

            public void setLicencesName(String licencesName) {
                this.licencesName = licencesName;
            }

            public void setCheckFlag(int checkFlag) {
                this.checkFlag = checkFlag;
            }

            /**
             * Stores the reference. If the same MemResumeBean were attached to two ResumeBeans, a
             * change made through one would show in the other.
             */
            public void setMemResume(MemResumeBean memResume) {
                this.memResume = memResume;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setCardType(int cardType) {
                this.cardType = cardType;
            }

            public void setChineseLevel(Object chineseLevel) {
                this.chineseLevel = chineseLevel;
            }

            public void setComputerLevel(Object computerLevel) {
                this.computerLevel = computerLevel;
            }

            public void setComputerSkills(Object computerSkills) {
                this.computerSkills = computerSkills;
            }

            public void setCurrentSalary(int currentSalary) {
                this.currentSalary = currentSalary;
            }

            public void setDegreeId(int degreeId) {
                this.degreeId = degreeId;
            }

            public void setDegreeScript(String degreeScript) {
                this.degreeScript = degreeScript;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setEngLevel(String engLevel) {
                this.engLevel = engLevel;
            }

            /**
             * The accessor name capitalises the first two letters. java.beans.Introspector keeps a
             * name that starts with two capitals unchanged, so it reports a property named
             * FLanguage while the field is fLanguage. Tools that map by accessor and tools that
             * map by field therefore see different names.
             */
            public void setFLanguage(Object fLanguage) {
                this.fLanguage = fLanguage;
            }

            public void setFlOther(Object flOther) {
                this.flOther = flOther;
            }

            public void setFlTwo(Object flTwo) {
                this.flTwo = flTwo;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setHometown(String hometown) {
                this.hometown = hometown;
            }

            public void setHouseNeeded(Object houseNeeded) {
                this.houseNeeded = houseNeeded;
            }

            /**
             * The same naming rule applies here: bean introspection reports IDCardNum from this
             * accessor, while the field is iDCardNum. Renaming either the field or the accessors
             * changes which of the two names a mapping tool matches.
             */
            public void setIDCardNum(String iDCardNum) {
                this.iDCardNum = iDCardNum;
            }

            public void setImNum(String imNum) {
                this.imNum = imNum;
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

            public void setJobLocation1(String jobLocation1) {
                this.jobLocation1 = jobLocation1;
            }

            public void setJobLocation2(String jobLocation2) {
                this.jobLocation2 = jobLocation2;
            }

            public void setJobLocation3(String jobLocation3) {
                this.jobLocation3 = jobLocation3;
            }

            public void setJobLocationName(String jobLocationName) {
                this.jobLocationName = jobLocationName;
            }

            public void setJobSeeking1(String jobSeeking1) {
                this.jobSeeking1 = jobSeeking1;
            }

            public void setJobSeeking2(String jobSeeking2) {
                this.jobSeeking2 = jobSeeking2;
            }

            public void setJobSeeking3(String jobSeeking3) {
                this.jobSeeking3 = jobSeeking3;
            }

            public void setJobStatus(String jobStatus) {
                this.jobStatus = jobStatus;
            }

            public void setLicences(String licences) {
                this.licences = licences;
            }

            public void setMaritalStatus(int maritalStatus) {
                this.maritalStatus = maritalStatus;
            }

            public void setMemberclass(int memberclass) {
                this.memberclass = memberclass;
            }

            /**
             * Stored as a String, so leading zeros or a plus sign survive unchanged.
             * MemResumeBean.mobileNum is an Object and a separate value.
             */
            public void setMobileNum(String mobileNum) {
                this.mobileNum = mobileNum;
            }

            public void setMyUserId(int myUserId) {
                this.myUserId = myUserId;
            }

            public void setNationality(String nationality) {
                this.nationality = nationality;
            }

            public void setOtherSkills(String otherSkills) {
                this.otherSkills = otherSkills;
            }

            public void setPerName(String perName) {
                this.perName = perName;
            }

            public void setPhotoName(String photoName) {
                this.photoName = photoName;
            }

            /**
             * Accepts any long, including 0 or a negative number. With no setter call the field
             * stays 0, which a reader cannot tell apart from an explicit 0.
             */
            public void setRegisterDate(long registerDate) {
                this.registerDate = registerDate;
            }

            public void setRelationFlag(int relationFlag) {
                this.relationFlag = relationFlag;
            }

            /**
             * resId here is an int, while UsersListBean.resId is an Object and MemResumeBean uses
             * a field spelled resid. Code that copies between them must convert the type and mind
             * the spelling.
             */
            public void setResId(int resId) {
                this.resId = resId;
            }

            public void setResumeStatus(int resumeStatus) {
                this.resumeStatus = resumeStatus;
            }

            public void setSalary(String salary) {
                this.salary = salary;
            }

            public void setSalaryNegotiable(Object salaryNegotiable) {
                this.salaryNegotiable = salaryNegotiable;
            }

            public void setSelfDescription(String selfDescription) {
                this.selfDescription = selfDescription;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setSexName(String sexName) {
                this.sexName = sexName;
            }

            /**
             * Writes only the resume-level flag. The DataBean-level showContact keeps its own
             * value, so a reader must pick which of the two it trusts.
             */
            public void setShowContact(int showContact) {
                this.showContact = showContact;
            }

            public void setTechTitle(Object techTitle) {
                this.techTitle = techTitle;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public void setUpdateFlag(int updateFlag) {
                this.updateFlag = updateFlag;
            }

            public void setWorkedComNumber(int workedComNumber) {
                this.workedComNumber = workedComNumber;
            }

            public void setWorkedMonth(int workedMonth) {
                this.workedMonth = workedMonth;
            }

            /**
             * setWorkedYear("3") together with setWorkedMonth(5) stores both values unchanged.
             * Nothing here combines them into a single total.
             */
            public void setWorkedYear(String workedYear) {
                this.workedYear = workedYear;
            }

            /**
             * null is accepted and replaces any earlier list. The old list object is not cleared,
             * only detached from this bean.
             */
            public void setEducationList(List<EducationListBean> educationList) {
                this.educationList = educationList;
            }

            public void setPointList(List<String> pointList) {
                this.pointList = pointList;
            }

            public void setProjectList(List<ProjectListBean> projectList) {
                this.projectList = projectList;
            }

            public void setStylePhotoList(List<StylePhotoListBean> stylePhotoList) {
                this.stylePhotoList = stylePhotoList;
            }

            public void setTrainingList(List<TrainingListBean> trainingList) {
                this.trainingList = trainingList;
            }

            public void setUsersList(List<UsersListBean> usersList) {
                this.usersList = usersList;
            }

            /**
             * Same reference rule as the other list setters: the given list is kept as is, so
             * later changes to it by the caller show through getWorkExpList().
             */
            public void setWorkExpList(List<WorkExpListBean> workExpList) {
                this.workExpList = workExpList;
            }

            public String getLocation() {
                return location;
            }

            /**
             * Returns Object, so auto-unboxing does not apply. For a stored Integer 5, a caller
             * needs a type check or a cast such as ((Integer) getId()).intValue() to obtain the
             * number 5.
             */
            public Object getId() {
                return id;
            }

            public String getJobLocationParent1() {
                return jobLocationParent1;
            }

            public Object getJobLocationParent2() {
                return jobLocationParent2;
            }

            public Object getJobLocationParent3() {
                return jobLocationParent3;
            }

            public String getMaritalStatusName() {
                return maritalStatusName;
            }

            public String getHometownName() {
                return hometownName;
            }

            public String getLocationName() {
                return locationName;
            }

            public String getComputerLevelName() {
                return computerLevelName;
            }

            public String getCurrentSalaryName() {
                return currentSalaryName;
            }

            public String getCheckinDateName() {
                return checkinDateName;
            }

            public String getJobSeekingName() {
                return jobSeekingName;
            }

            public String getEngLevelName() {
                return engLevelName;
            }

            public String getLicencesName() {
                return licencesName;
            }

            public int getCheckFlag() {
                return checkFlag;
            }

            /**
             * null until setMemResume has been called. Chained reads such as
             * getMemResume().getAge() need a null check first.
             */
            public MemResumeBean getMemResume() {
                return memResume;
            }

            public int getAge() {
                return age;
            }

            public String getBirthday() {
                return birthday;
            }

            public int getCardType() {
                return cardType;
            }

            public Object getChineseLevel() {
                return chineseLevel;
            }

            public Object getComputerLevel() {
                return computerLevel;
            }

            public Object getComputerSkills() {
                return computerSkills;
            }

            public int getCurrentSalary() {
                return currentSalary;
            }

            public int getDegreeId() {
                return degreeId;
            }

            public String getDegreeScript() {
                return degreeScript;
            }

            public String getEmail() {
                return email;
            }

            public String getEngLevel() {
                return engLevel;
            }

            public Object getFLanguage() {
                return fLanguage;
            }

            public Object getFlOther() {
                return flOther;
            }

            public Object getFlTwo() {
                return flTwo;
            }

            public int getHeight() {
                return height;
            }

            public String getHometown() {
                return hometown;
            }

            public Object getHouseNeeded() {
                return houseNeeded;
            }

            public String getIDCardNum() {
                return iDCardNum;
            }

            public String getImNum() {
                return imNum;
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

            public String getJobLocation1() {
                return jobLocation1;
            }

            public String getJobLocation2() {
                return jobLocation2;
            }

            public String getJobLocation3() {
                return jobLocation3;
            }

            public String getJobLocationName() {
                return jobLocationName;
            }

            public String getJobSeeking1() {
                return jobSeeking1;
            }

            public String getJobSeeking2() {
                return jobSeeking2;
            }

            public String getJobSeeking3() {
                return jobSeeking3;
            }

            public String getJobStatus() {
                return jobStatus;
            }

            public String getLicences() {
                return licences;
            }

            public int getMaritalStatus() {
                return maritalStatus;
            }

            public int getMemberclass() {
                return memberclass;
            }

            public String getMobileNum() {
                return mobileNum;
            }

            public int getMyUserId() {
                return myUserId;
            }

            public String getNationality() {
                return nationality;
            }

            public String getOtherSkills() {
                return otherSkills;
            }

            public String getPerName() {
                return perName;
            }

            public String getPhotoName() {
                return photoName;
            }

            public long getRegisterDate() {
                return registerDate;
            }

            public int getRelationFlag() {
                return relationFlag;
            }

            public int getResId() {
                return resId;
            }

            public int getResumeStatus() {
                return resumeStatus;
            }

            public String getSalary() {
                return salary;
            }

            public Object getSalaryNegotiable() {
                return salaryNegotiable;
            }

            public String getSelfDescription() {
                return selfDescription;
            }

            public int getSex() {
                return sex;
            }

            public String getSexName() {
                return sexName;
            }

            public int getShowContact() {
                return showContact;
            }

            public Object getTechTitle() {
                return techTitle;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public int getUpdateFlag() {
                return updateFlag;
            }

            public int getWorkedComNumber() {
                return workedComNumber;
            }

            public int getWorkedMonth() {
                return workedMonth;
            }

            public String getWorkedYear() {
                return workedYear;
            }

            /**
             * Returns the stored list itself, or null. A for-each loop over the result throws
             * NullPointerException when the list was never set.
             */
            public List<EducationListBean> getEducationList() {
                return educationList;
            }

            /**
             * Strings come back exactly as stored. An element may itself be null, since neither
             * the setter nor the getter inspects the list contents.
             */
            public List<String> getPointList() {
                return pointList;
            }

            public List<ProjectListBean> getProjectList() {
                return projectList;
            }

            public List<StylePhotoListBean> getStylePhotoList() {
                return stylePhotoList;
            }

            public List<TrainingListBean> getTrainingList() {
                return trainingList;
            }

            public List<UsersListBean> getUsersList() {
                return usersList;
            }

            /**
             * Returns whatever was last passed to setWorkExpList, including an empty list or null,
             * and the two cases need different handling by callers.
             */
            public List<WorkExpListBean> getWorkExpList() {
                return workExpList;
            }

            /**
             * Holder in which many fields are typed Object, including email, mobileNum, perName
             * and location, while ResumeBean uses String for fields of the same names. Values
             * therefore cannot be assigned across without a cast or a conversion.
             */
            public static class MemResumeBean {

                private int age;
                private int applyNumber;
                private Object blacklist;
                private Object classifyId;
                private Object degreeMemo;
                /**
                 * A plain int with no named constants in this class. Its meaning lies only in the
                 * code that reads it.
                 */
                private int direction;
                private Object email;
                private Object id;
                private int inviteFlag;
                private Object location;
                private int memFlag;
                private int memId;
                private Object memMemo;
                private Object memReply;
                private Object memTime;
                private Object mobileNum;
                private int myUserId;
                private int perFlag;
                private Object perMemo;
                private Object perName;
                private Object perTime;
                private int posId;
                private Object posName;
                private int posState;
                private Object relationPhone;
                /**
                 * Spelled resid with a lowercase i. Its accessors are setResid and getResid, which
                 * are distinct from ResumeBean's setResId and getResId.
                 */
                private int resid;
                private Object schoolName;
                private int sex;
                private Object workYear;

                /**
                 * Independent of ResumeBean.age: setAge(30) here leaves the enclosing resume's age
                 * unchanged.
                 */
                public void setAge(int age) {
                    this.age = age;
                }

                public void setApplyNumber(int applyNumber) {
                    this.applyNumber = applyNumber;
                }

                public void setBlacklist(Object blacklist) {
                    this.blacklist = blacklist;
                }

                public void setClassifyId(Object classifyId) {
                    this.classifyId = classifyId;
                }

                public void setDegreeMemo(Object degreeMemo) {
                    this.degreeMemo = degreeMemo;
                }

                public void setDirection(int direction) {
                    this.direction = direction;
                }

                public void setEmail(Object email) {
                    this.email = email;
                }

                public void setId(Object id) {
                    this.id = id;
                }

                public void setInviteFlag(int inviteFlag) {
                    this.inviteFlag = inviteFlag;
                }

                public void setLocation(Object location) {
                    this.location = location;
                }

                public void setMemFlag(int memFlag) {
                    this.memFlag = memFlag;
                }

                public void setMemId(int memId) {
                    this.memId = memId;
                }

                public void setMemMemo(Object memMemo) {
                    this.memMemo = memMemo;
                }

                public void setMemReply(Object memReply) {
                    this.memReply = memReply;
                }

                public void setMemTime(Object memTime) {
                    this.memTime = memTime;
                }

                public void setMobileNum(Object mobileNum) {
                    this.mobileNum = mobileNum;
                }

                /**
                 * A separate copy of the user id. Nothing checks that it matches
                 * ResumeBean.myUserId, so the two can differ.
                 */
                public void setMyUserId(int myUserId) {
                    this.myUserId = myUserId;
                }

                public void setPerFlag(int perFlag) {
                    this.perFlag = perFlag;
                }

                public void setPerMemo(Object perMemo) {
                    this.perMemo = perMemo;
                }

                public void setPerName(Object perName) {
                    this.perName = perName;
                }

                public void setPerTime(Object perTime) {
                    this.perTime = perTime;
                }

                public void setPosId(int posId) {
                    this.posId = posId;
                }

                public void setPosName(Object posName) {
                    this.posName = posName;
                }

                public void setPosState(int posState) {
                    this.posState = posState;
                }

                public void setRelationPhone(Object relationPhone) {
                    this.relationPhone = relationPhone;
                }

                public void setResid(int resid) {
                    this.resid = resid;
                }

                public void setSchoolName(Object schoolName) {
                    this.schoolName = schoolName;
                }

                public void setSex(int sex) {
                    this.sex = sex;
                }

                public void setWorkYear(Object workYear) {
                    this.workYear = workYear;
                }

                public int getAge() {
                    return age;
                }

                public int getApplyNumber() {
                    return applyNumber;
                }

                public Object getBlacklist() {
                    return blacklist;
                }

                public Object getClassifyId() {
                    return classifyId;
                }

                public Object getDegreeMemo() {
                    return degreeMemo;
                }

                public int getDirection() {
                    return direction;
                }

                /**
                 * Returns Object. If a String was stored, callers must cast it or call toString(),
                 * and calling toString() on a null return throws NullPointerException.
                 */
                public Object getEmail() {
                    return email;
                }

                public Object getId() {
                    return id;
                }

                public int getInviteFlag() {
                    return inviteFlag;
                }

                public Object getLocation() {
                    return location;
                }

                public int getMemFlag() {
                    return memFlag;
                }

                public int getMemId() {
                    return memId;
                }

                public Object getMemMemo() {
                    return memMemo;
                }

                public Object getMemReply() {
                    return memReply;
                }

                public Object getMemTime() {
                    return memTime;
                }

                public Object getMobileNum() {
                    return mobileNum;
                }

                public int getMyUserId() {
                    return myUserId;
                }

                public int getPerFlag() {
                    return perFlag;
                }

                public Object getPerMemo() {
                    return perMemo;
                }

                public Object getPerName() {
                    return perName;
                }

                public Object getPerTime() {
                    return perTime;
                }

                public int getPosId() {
                    return posId;
                }

                public Object getPosName() {
                    return posName;
                }

                public int getPosState() {
                    return posState;
                }

                public Object getRelationPhone() {
                    return relationPhone;
                }

                public int getResid() {
                    return resid;
                }

                public Object getSchoolName() {
                    return schoolName;
                }

                public int getSex() {
                    return sex;
                }

                public Object getWorkYear() {
                    return workYear;
                }
            }

            /**
             * One entry in educationList. Here id and myUserId are ints, while the enclosing
             * ResumeBean's id is an Object, so copying between them needs conversion.
             */
            public static class EducationListBean {

                private String certificate;
                private int id;
                private int myUserId;
                private String schoolName;
                /**
                 * The begin and end dates are plain strings with no ordering check. An endDate
                 * earlier than beginDate is stored just as given.
                 */
                private String beginDate;
                /**
                 * degreeId and degreeName are set separately. Changing the id does not refresh the
                 * name, so a reader may see an id and a name that do not match.
                 */
                private int degreeId;
                private String degreeName;
                private String endDate;
                private String speciality;

                public void setCertificate(String certificate) {
                    this.certificate = certificate;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setMyUserId(int myUserId) {
                    this.myUserId = myUserId;
                }

                public void setSchoolName(String schoolName) {
                    this.schoolName = schoolName;
                }

                /**
                 * Any string is accepted, including null or empty. Parsing a date, if a caller
                 * needs one, is left to that caller.
                 */
                public void setBeginDate(String beginDate) {
                    this.beginDate = beginDate;
                }

                public void setDegreeId(int degreeId) {
                    this.degreeId = degreeId;
                }

                public void setDegreeName(String degreeName) {
                    this.degreeName = degreeName;
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                }

                public void setSpeciality(String speciality) {
                    this.speciality = speciality;
                }

                public String getCertificate() {
                    return certificate;
                }

                public int getId() {
                    return id;
                }

                public int getMyUserId() {
                    return myUserId;
                }

                public String getSchoolName() {
                    return schoolName;
                }

                /**
                 * Returns the string exactly as stored. Comparing two such values with compareTo
                 * orders them by characters, not by date.
                 */
                public String getBeginDate() {
                    return beginDate;
                }

                public int getDegreeId() {
                    return degreeId;
                }

                public String getDegreeName() {
                    return degreeName;
                }

                public String getEndDate() {
                    return endDate;
                }

                public String getSpeciality() {
                    return speciality;
                }
            }

            /**
             * Keeps both string dates and separate Object month and year parts. Setting beginDate
             * does not fill beginMonth or beginYear, so the two forms can disagree.
             */
            public static class ProjectListBean {

                private String beginDate;
                private Object beginMonth;
                private Object beginYear;
                /**
                 * createDate is a String here but a long in StylePhotoListBean. A shared date
                 * helper must accept both types.
                 */
                private String createDate;
                private String description;
                private String endDate;
                private Object endMonth;
                private Object endYear;
                private int id;
                private int myUserId;
                private String projectName;
                /**
                 * An int that holds its own copy of a resume id. Nothing links it to
                 * ResumeBean.resId, so the two are kept in step only by whoever sets them.
                 */
                private int resId;

                public void setBeginDate(String beginDate) {
                    this.beginDate = beginDate;
                }

                /**
                 * Typed Object, so any value can be stored, for example an Integer or a String.
                 * Callers reading getBeginMonth() must check the runtime type.
                 */
                public void setBeginMonth(Object beginMonth) {
                    this.beginMonth = beginMonth;
                }

                public void setBeginYear(Object beginYear) {
                    this.beginYear = beginYear;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                }

                public void setEndMonth(Object endMonth) {
                    this.endMonth = endMonth;
                }

                public void setEndYear(Object endYear) {
                    this.endYear = endYear;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setMyUserId(int myUserId) {
                    this.myUserId = myUserId;
                }

                public void setProjectName(String projectName) {
                    this.projectName = projectName;
                }

                public void setResId(int resId) {
                    this.resId = resId;
                }

                public String getBeginDate() {
                    return beginDate;
                }

                /**
                 * Returns null when setBeginMonth was never called, unlike int fields, which fall
                 * back to 0.
                 */
                public Object getBeginMonth() {
                    return beginMonth;
                }

                public Object getBeginYear() {
                    return beginYear;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public String getDescription() {
                    return description;
                }

                public String getEndDate() {
                    return endDate;
                }

                public Object getEndMonth() {
                    return endMonth;
                }

                public Object getEndYear() {
                    return endYear;
                }

                public int getId() {
                    return id;
                }

                public int getMyUserId() {
                    return myUserId;
                }

                public String getProjectName() {
                    return projectName;
                }

                public int getResId() {
                    return resId;
                }
            }

            /**
             * Holds three photo strings plus an Object type. photo, photoMax and photoMin are
             * independent, so setting one does not fill the others.
             */
            public static class StylePhotoListBean {

                /**
                 * A long here, while ProjectListBean.createDate is a String. Unset, it reads 0.
                 */
                private long createDate;
                private int id;
                private int myUserId;
                private String photo;
                private String photoMax;
                private String photoMin;
                private Object photoType;

                public void setCreateDate(long createDate) {
                    this.createDate = createDate;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setMyUserId(int myUserId) {
                    this.myUserId = myUserId;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }

                /**
                 * Stores the string as given. An empty or null value is not replaced with photo or
                 * photoMin.
                 */
                public void setPhotoMax(String photoMax) {
                    this.photoMax = photoMax;
                }

                public void setPhotoMin(String photoMin) {
                    this.photoMin = photoMin;
                }

                public void setPhotoType(Object photoType) {
                    this.photoType = photoType;
                }

                public long getCreateDate() {
                    return createDate;
                }

                public int getId() {
                    return id;
                }

                public int getMyUserId() {
                    return myUserId;
                }

                public String getPhoto() {
                    return photo;
                }

                public String getPhotoMax() {
                    return photoMax;
                }

                /**
                 * Returns null if only photo or photoMax was set, because no fallback between the
                 * three sizes happens here.
                 */
                public String getPhotoMin() {
                    return photoMin;
                }

                public Object getPhotoType() {
                    return photoType;
                }
            }

            /**
             * One entry in trainingList. The dates are strings, as in EducationListBean, and
             * result is an int that starts at 0.
             */
            public static class TrainingListBean {

                private String beginDate;
                private String certificate;
                private String course;
                private String endDate;
                private int id;
                private int myUserId;
                private String organization;
                private int result;

                public void setBeginDate(String beginDate) {
                    this.beginDate = beginDate;
                }

                public void setCertificate(String certificate) {
                    this.certificate = certificate;
                }

                public void setCourse(String course) {
                    this.course = course;
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setMyUserId(int myUserId) {
                    this.myUserId = myUserId;
                }

                public void setOrganization(String organization) {
                    this.organization = organization;
                }

                /**
                 * No range check: setResult(-5) stores -5, and getResult() returns it unchanged.
                 */
                public void setResult(int result) {
                    this.result = result;
                }

                public String getBeginDate() {
                    return beginDate;
                }

                public String getCertificate() {
                    return certificate;
                }

                public String getCourse() {
                    return course;
                }

                public String getEndDate() {
                    return endDate;
                }

                public int getId() {
                    return id;
                }

                public int getMyUserId() {
                    return myUserId;
                }

                public String getOrganization() {
                    return organization;
                }

                public int getResult() {
                    return result;
                }
            }

            /**
             * Account-style entry in which perName, photoName, id and resId are Objects, although
             * ResumeBean holds perName and photoName as Strings and resId as an int.
             */
            public static class UsersListBean {

                private int checkFlag;
                private String email;
                private int engResumeFlag;
                private Object id;
                private long latestLoginDate;
                /**
                 * A plain int with no increment method. A caller has to read, add and set, for
                 * example turning a getLoginCount() of 4 into setLoginCount(5).
                 */
                private int loginCount;
                private int myUserId;
                private String partComName;
                private String password;
                private Object perName;
                private Object photoName;
                /**
                 * The name has a lowercase f, so its accessors are setPhotoflag and getPhotoflag,
                 * not setPhotoFlag.
                 */
                private int photoflag;
                private int receiveMailType;
                private long registerDate;
                private int relationFlag;
                private Object resId;
                private int resumeStatus;
                private String userName;

                public void setCheckFlag(int checkFlag) {
                    this.checkFlag = checkFlag;
                }

                public void setEmail(String email) {
                    this.email = email;
                }

                public void setEngResumeFlag(int engResumeFlag) {
                    this.engResumeFlag = engResumeFlag;
                }

                public void setId(Object id) {
                    this.id = id;
                }

                public void setLatestLoginDate(long latestLoginDate) {
                    this.latestLoginDate = latestLoginDate;
                }

                public void setLoginCount(int loginCount) {
                    this.loginCount = loginCount;
                }

                public void setMyUserId(int myUserId) {
                    this.myUserId = myUserId;
                }

                public void setPartComName(String partComName) {
                    this.partComName = partComName;
                }

                public void setPassword(String password) {
                    this.password = password;
                }

                public void setPerName(Object perName) {
                    this.perName = perName;
                }

                public void setPhotoName(Object photoName) {
                    this.photoName = photoName;
                }

                public void setPhotoflag(int photoflag) {
                    this.photoflag = photoflag;
                }

                public void setReceiveMailType(int receiveMailType) {
                    this.receiveMailType = receiveMailType;
                }

                public void setRegisterDate(long registerDate) {
                    this.registerDate = registerDate;
                }

                public void setRelationFlag(int relationFlag) {
                    this.relationFlag = relationFlag;
                }

                /**
                 * Typed Object, unlike the int resId in ResumeBean and ProjectListBean. A caller
                 * that needs a number must check the type and convert.
                 */
                public void setResId(Object resId) {
                    this.resId = resId;
                }

                public void setResumeStatus(int resumeStatus) {
                    this.resumeStatus = resumeStatus;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public int getCheckFlag() {
                    return checkFlag;
                }

                public String getEmail() {
                    return email;
                }

                public int getEngResumeFlag() {
                    return engResumeFlag;
                }

                public Object getId() {
                    return id;
                }

                /**
                 * Returns 0 when setLatestLoginDate was never called, since the field is a
                 * primitive long.
                 */
                public long getLatestLoginDate() {
                    return latestLoginDate;
                }

                public int getLoginCount() {
                    return loginCount;
                }

                public int getMyUserId() {
                    return myUserId;
                }

                public String getPartComName() {
                    return partComName;
                }

                public String getPassword() {
                    return password;
                }

                public Object getPerName() {
                    return perName;
                }

                public Object getPhotoName() {
                    return photoName;
                }

                public int getPhotoflag() {
                    return photoflag;
                }

                public int getReceiveMailType() {
                    return receiveMailType;
                }

                public long getRegisterDate() {
                    return registerDate;
                }

                public int getRelationFlag() {
                    return relationFlag;
                }

                public Object getResId() {
                    return resId;
                }

                public int getResumeStatus() {
                    return resumeStatus;
                }

                public String getUserName() {
                    return userName;
                }
            }

            /**
             * One entry in workExpList. jobFunctionId with jobFunctionIdName and memCalling with
             * memCallingName form id and name pairs that are set separately and never reconciled.
             */
            public static class WorkExpListBean {

                private String beginDate;
                private String description;
                private String endDate;
                private int id;
                private int jobFunctionId;
                private String jobFunctionIdName;
                private String leftReason;
                /**
                 * An int whose display text lives separately in memCallingName. Changing this
                 * value leaves memCallingName untouched.
                 */
                private int memCalling;
                private String memCallingName;
                private String memName;
                private int memType;
                private int myUserId;
                private String otherPosition;

                public void setBeginDate(String beginDate) {
                    this.beginDate = beginDate;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setJobFunctionId(int jobFunctionId) {
                    this.jobFunctionId = jobFunctionId;
                }

                /**
                 * Stored as given. It is not looked up from jobFunctionId, so the id and the name
                 * can drift apart.
                 */
                public void setJobFunctionIdName(String jobFunctionIdName) {
                    this.jobFunctionIdName = jobFunctionIdName;
                }

                public void setLeftReason(String leftReason) {
                    this.leftReason = leftReason;
                }

                public void setMemCalling(int memCalling) {
                    this.memCalling = memCalling;
                }

                public void setMemCallingName(String memCallingName) {
                    this.memCallingName = memCallingName;
                }

                public void setMemName(String memName) {
                    this.memName = memName;
                }

                /**
                 * No named constants back this int. Any meaning of particular values lies with the
                 * reader, and an unset value reads as 0.
                 */
                public void setMemType(int memType) {
                    this.memType = memType;
                }

                public void setMyUserId(int myUserId) {
                    this.myUserId = myUserId;
                }

                public void setOtherPosition(String otherPosition) {
                    this.otherPosition = otherPosition;
                }

                public String getBeginDate() {
                    return beginDate;
                }

                public String getDescription() {
                    return description;
                }

                /**
                 * Returns the raw string. An empty or null endDate is passed through, and nothing
                 * here reads such a value as meaning an open-ended period.
                 */
                public String getEndDate() {
                    return endDate;
                }

                public int getId() {
                    return id;
                }

                public int getJobFunctionId() {
                    return jobFunctionId;
                }

                public String getJobFunctionIdName() {
                    return jobFunctionIdName;
                }

                public String getLeftReason() {
                    return leftReason;
                }

                public int getMemCalling() {
                    return memCalling;
                }

                public String getMemCallingName() {
                    return memCallingName;
                }

                public String getMemName() {
                    return memName;
                }

                public int getMemType() {
                    return memType;
                }

                public int getMyUserId() {
                    return myUserId;
                }

                /**
                 * Returns the string exactly as stored. No link to jobFunctionId or
                 * jobFunctionIdName is kept here.
                 */
                public String getOtherPosition() {
                    return otherPosition;
                }
            }
        }
    }
}
