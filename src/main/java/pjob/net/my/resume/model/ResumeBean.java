/*
 * Holds a tree of plain mutable values: an outer object carries one DataBean, a String code, a
 * String message and an int page count. DataBean carries scalar profile fields, one nested
 * MemResumeBean and seven lists of nested entry beans. Every setter only assigns and every getter
 * only returns, with no validation, conversion or copying, so the order in which setters are
 * called never changes the final state. No class declares a constructor, so each is built with the
 * implicit no-argument one and then filled field by field.
 */
package pjob.net.my.resume.model;

import java.util.List;

/**
 * Declares no equals, hashCode or toString, so two instances filled with identical values are
 * still unequal under equals, which falls back to identity.
 */
public class ResumeBean {

    /**
     * Null until setData runs, so a chained call such as getData().getAge() throws
     * NullPointerException on an instance whose data was never set.
     */
    private DataBean data;
    /**
     * Held as a String reference rather than a number, so comparing it to another code needs
     * equals; == compares identity and can be false for equal text.
     */
    private String code;
    private String msg;
    /**
     * A primitive int, so it can never be null; an instance whose setter was never called reports
     * 0, the same value an explicit setTotalPage(0) gives.
     */
    private int totalPage;

    /**
     * Stores the caller's DataBean itself, so later changes made through that same object are
     * visible through getData without another setData call.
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

    /**
     * No range check: a negative value such as -1 is stored and returned unchanged.
     */
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns the held reference, so changes made through the result are changes to this object's
     * data.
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
     * Static nested class, so it is built on its own with new ResumeBean.DataBean() and needs no
     * enclosing ResumeBean instance.
     */
    public static class DataBean {

        /**
         * Kept apart from birthday; nothing computes one from the other. Calling setBirthday alone
         * leaves getAge at 0, and the two can hold values that disagree.
         */
        private int age;
        private String birthday;
        private int cardType;
        /**
         * An unset flag and a flag explicitly set to 0 read the same, since both give 0 from
         * getCheckFlag.
         */
        private int checkFlag;
        private String chineseLevel;
        /**
         * Paired by name with computerLevelName below, but the setters touch only their own field:
         * setComputerLevel(3) leaves computerLevelName null or at whatever it held before.
         */
        private int computerLevel;
        private String computerLevelName;
        private String computerSkills;
        /**
         * currentSalary is an int while salary further down is a String; the class converts
         * neither into the other, so they are read and written separately.
         */
        private int currentSalary;
        private String currentSalaryName;
        /**
         * degreeId and degreeScript are separate fields; changing the id never updates the script
         * text, so callers keep the pair consistent themselves.
         */
        private int degreeId;
        private String degreeScript;
        private String email;
        private String engLevel;
        private String engLevelName;
        private String flOther;
        private int height;
        private String hometown;
        private int houseNeeded;
        /**
         * The field starts with a lowercase i while its accessors are getIDCardNum and
         * setIDCardNum; under the JavaBeans decapitalization rule a name whose first two letters
         * are capitals keeps its case, so tools that read properties from accessors see IDCardNum
         * while tools that read fields see iDCardNum.
         */
        private String iDCardNum;
        private String imNum;
        /**
         * Three numbered slots stored as separate fields rather than a list; nothing links slot 1
         * here to jobLocation1 or jobSeeking1, so each is set and read on its own.
         */
        private int jobFunction1;
        private int jobFunction2;
        private int jobFunction3;
        /**
         * Like jobFunction1 to jobFunction3 but typed String; an unset slot returns null, not an
         * empty string.
         */
        private String jobLocation1;
        private String jobLocation2;
        private String jobLocation3;
        private String jobSeeking1;
        private String jobSeeking2;
        private String jobSeeking3;
        private String jobStatus;
        private String licences;
        private String location;
        /**
         * An int code paired by name with maritalStatusName; the two are stored independently, so
         * changing one never refreshes the other.
         */
        private int maritalStatus;
        private String maritalStatusName;
        /**
         * A single nested object rather than a list; it stays null until setMemResume runs, so
         * reading its fields needs a null check first.
         */
        private MemResumeBean memResume;
        private int memberType;
        /**
         * The lowercase c in memberclass carries into its accessors, so the property name is
         * memberclass, distinct from memberType above.
         */
        private int memberclass;
        private String mobileNum;
        private int myUserId;
        private String nationality;
        private String otherSkills;
        private String perName;
        private String photoName;
        /**
         * registerDate and updateDate are long values while birthday is a String; the class stores
         * each in the type it was given and never converts between the two forms.
         */
        private long registerDate;
        private int relationFlag;
        private int resId;
        private int resumeStatus;
        private String salary;
        /**
         * Stored as an int, not a boolean; any int is kept as given, so a reader cannot assume the
         * value is only 0 or 1.
         */
        private int salaryNegotiable;
        private String selfDescription;
        /**
         * sex is an int and sexName a String; each setter writes only its own field, so after
         * setSex alone sexName keeps its old value.
         */
        private int sex;
        private String sexName;
        private String techTitle;
        private long updateDate;
        private int updateFlag;
        private int workedComNumber;
        private int workedMonth;
        /**
         * workedYear is a String while workedMonth is an int; the class combines neither into a
         * total.
         */
        private String workedYear;
        private String jobLocationName;
        /**
         * Each list field stays null until its setter runs; null and an empty list are different
         * states here, so a for-each loop over getEducationList() throws NullPointerException on a
         * fresh DataBean but not on one given an empty list.
         */
        private List<EducationListBean> educationList;
        /**
         * The only list whose elements are plain Strings; the other six hold the nested bean types
         * declared below.
         */
        private List<String> pointList;
        private List<ProjectListBean> projectList;
        private List<StylePhotoListBean> stylePhotoList;
        private List<TrainingListBean> trainingList;
        private List<UsersListBean> usersList;
        private List<WorkExpListBean> workExpList;
        /**
         * Another three-slot group, held separately from jobLocation1 to jobLocation3; setting a
         * location slot does not fill the matching parent slot.
         */
        private String jobLocationParent1;
        private String jobLocationParent2;
        private String jobLocationParent3;
        /**
         * Job Title 当前职务
         */
        private String jobTitle;

        /**
         * Declared ahead of the other accessors; Java puts no meaning on member order, so moving
         * accessors changes no behaviour.
         */
        public String getJobLocationName() {
            return jobLocationName;
        }

        /**
         * Stores the given String as is; passing null clears the value, and no default text is
         * substituted.
         */
        public void setJobLocationName(String jobLocationName) {
            this.jobLocationName = jobLocationName;
        }

        public String getEngLevelName() {
            return engLevelName;
        }

        public void setEngLevelName(String engLevelName) {
            this.engLevelName = engLevelName;
        }

        public String getJobLocationParent1() {
            return jobLocationParent1;
        }

        public void setJobLocationParent1(String jobLocationParent1) {
            this.jobLocationParent1 = jobLocationParent1;
        }

        public String getJobLocationParent2() {
            return jobLocationParent2;
        }

        public void setJobLocationParent2(String jobLocationParent2) {
            this.jobLocationParent2 = jobLocationParent2;
        }

        public String getJobLocationParent3() {
            return jobLocationParent3;
        }

        public void setJobLocationParent3(String jobLocationParent3) {
            this.jobLocationParent3 = jobLocationParent3;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        /**
         * Like every setter here it assigns without trimming or checking, so an empty string and
         * null are both kept as given.
         */
        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        /**
         * Accepts any int, including 0 or negatives; getAge returns exactly what was stored.
         */
        public void setAge(int age) {
            this.age = age;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public void setCheckFlag(int checkFlag) {
            this.checkFlag = checkFlag;
        }

        public void setChineseLevel(String chineseLevel) {
            this.chineseLevel = chineseLevel;
        }

        public void setComputerLevel(int computerLevel) {
            this.computerLevel = computerLevel;
        }

        public void setComputerLevelName(String computerLevelName) {
            this.computerLevelName = computerLevelName;
        }

        public void setComputerSkills(String computerSkills) {
            this.computerSkills = computerSkills;
        }

        public void setCurrentSalary(int currentSalary) {
            this.currentSalary = currentSalary;
        }

        public void setCurrentSalaryName(String currentSalaryName) {
            this.currentSalaryName = currentSalaryName;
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

        public void setFlOther(String flOther) {
            this.flOther = flOther;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setHometown(String hometown) {
            this.hometown = hometown;
        }

        public void setHouseNeeded(int houseNeeded) {
            this.houseNeeded = houseNeeded;
        }

        /**
         * Writes the iDCardNum field; the capital D in the method name is the spelling tools see,
         * so renaming either the field or the accessor shifts which name such tools report.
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

        public void setJobLocation1(String jobLocation1) {
            this.jobLocation1 = jobLocation1;
        }

        public void setJobLocation2(String jobLocation2) {
            this.jobLocation2 = jobLocation2;
        }

        public void setJobLocation3(String jobLocation3) {
            this.jobLocation3 = jobLocation3;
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

        public void setLocation(String location) {
            this.location = location;
        }

        public void setMaritalStatus(int maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public void setMaritalStatusName(String maritalStatusName) {
            this.maritalStatusName = maritalStatusName;
        }

        /**
         * Keeps the caller's MemResumeBean reference, so edits made through that object later show
         * up through getMemResume.
         */
        public void setMemResume(MemResumeBean memResume) {
            this.memResume = memResume;
        }

        public void setMemberType(int memberType) {
            this.memberType = memberType;
        }

        /**
         * The lowercase c matches the field, so a tool that maps setMemberclass sees a property
         * spelled memberclass.
         */
        public void setMemberclass(int memberclass) {
            this.memberclass = memberclass;
        }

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
         * Takes a long, so values past the int range are kept without overflow; no unit or
         * conversion is applied.
         */
        public void setRegisterDate(long registerDate) {
            this.registerDate = registerDate;
        }

        public void setRelationFlag(int relationFlag) {
            this.relationFlag = relationFlag;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }

        public void setResumeStatus(int resumeStatus) {
            this.resumeStatus = resumeStatus;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public void setSalaryNegotiable(int salaryNegotiable) {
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

        public void setTechTitle(String techTitle) {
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

        public void setWorkedYear(String workedYear) {
            this.workedYear = workedYear;
        }

        /**
         * The list reference is stored, not copied: adding to the caller's list after this call
         * also changes what getEducationList returns.
         */
        public void setEducationList(List<EducationListBean> educationList) {
            this.educationList = educationList;
        }

        /**
         * Same sharing as the other list setters; a null argument resets the field to the state of
         * a new DataBean.
         */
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

        public void setWorkExpList(List<WorkExpListBean> workExpList) {
            this.workExpList = workExpList;
        }

        /**
         * Returns 0 both when the age was never set and when it was set to 0; the two cases cannot
         * be told apart from this getter.
         */
        public int getAge() {
            return age;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getCardType() {
            return cardType;
        }

        public int getCheckFlag() {
            return checkFlag;
        }

        public String getChineseLevel() {
            return chineseLevel;
        }

        public int getComputerLevel() {
            return computerLevel;
        }

        public String getComputerLevelName() {
            return computerLevelName;
        }

        public String getComputerSkills() {
            return computerSkills;
        }

        public int getCurrentSalary() {
            return currentSalary;
        }

        public String getCurrentSalaryName() {
            return currentSalaryName;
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

        public String getFlOther() {
            return flOther;
        }

        public int getHeight() {
            return height;
        }

        public String getHometown() {
            return hometown;
        }

        public int getHouseNeeded() {
            return houseNeeded;
        }

        /**
         * Returns null until setIDCardNum has been called; nothing fills a default.
         */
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

        public String getJobLocation1() {
            return jobLocation1;
        }

        public String getJobLocation2() {
            return jobLocation2;
        }

        public String getJobLocation3() {
            return jobLocation3;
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

        public String getLocation() {
            return location;
        }

        public int getMaritalStatus() {
            return maritalStatus;
        }

        public String getMaritalStatusName() {
            return maritalStatusName;
        }

        /**
         * Returns null on a DataBean whose setMemResume was never called.
         */
        public MemResumeBean getMemResume() {
            return memResume;
        }

        public int getMemberType() {
            return memberType;
        }

        /**
         * Reads the same field that setMemberclass writes; memberType is a separate field with its
         * own accessors.
         */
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

        /**
         * Returns the raw long as stored; 0 is returned when setRegisterDate was never called.
         */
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

        public int getSalaryNegotiable() {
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

        public String getTechTitle() {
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
         * Returns the stored list itself, so removing an element from the result removes it from
         * this bean too.
         */
        public List<EducationListBean> getEducationList() {
            return educationList;
        }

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

        /**
         * Returns the stored list or null; elements are UsersListBean objects shared with whoever
         * supplied the list.
         */
        public List<UsersListBean> getUsersList() {
            return usersList;
        }

        /**
         * The last list accessor; like the others it returns null until its setter has run.
         */
        public List<WorkExpListBean> getWorkExpList() {
            return workExpList;
        }

        /**
         * Static nested class holding twelve int fields and nothing else, so a new instance has no
         * null fields and every getter returns 0 until set.
         */
        public static class MemResumeBean {

            /**
             * A separate field from DataBean's age; the two classes share names such as age, sex
             * and myUserId, but setting one never writes the other.
             */
            private int age;
            private int applyNumber;
            private int direction;
            private int inviteFlag;
            private int memFlag;
            private int memId;
            private int myUserId;
            private int perFlag;
            private int posId;
            private int posState;
            /**
             * Spelled resid with a lowercase i and d, while DataBean and ProjectListBean use
             * resId; tools that match by property name treat resid and resId as different keys.
             */
            private int resid;
            private int sex;

            /**
             * Assigns only; no check against DataBean.age or any other field.
             */
            public void setAge(int age) {
                this.age = age;
            }

            public void setApplyNumber(int applyNumber) {
                this.applyNumber = applyNumber;
            }

            public void setDirection(int direction) {
                this.direction = direction;
            }

            public void setInviteFlag(int inviteFlag) {
                this.inviteFlag = inviteFlag;
            }

            public void setMemFlag(int memFlag) {
                this.memFlag = memFlag;
            }

            public void setMemId(int memId) {
                this.memId = memId;
            }

            public void setMyUserId(int myUserId) {
                this.myUserId = myUserId;
            }

            public void setPerFlag(int perFlag) {
                this.perFlag = perFlag;
            }

            public void setPosId(int posId) {
                this.posId = posId;
            }

            public void setPosState(int posState) {
                this.posState = posState;
            }

            /**
             * Writes the lowercase resid field; getResid reads the same field.
             */
            public void setResid(int resid) {
                this.resid = resid;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            /**
             * A primitive int getter, so the result is never null; an unset value reads 0.
             */
            public int getAge() {
                return age;
            }

            public int getApplyNumber() {
                return applyNumber;
            }

            public int getDirection() {
                return direction;
            }

            public int getInviteFlag() {
                return inviteFlag;
            }

            public int getMemFlag() {
                return memFlag;
            }

            public int getMemId() {
                return memId;
            }

            public int getMyUserId() {
                return myUserId;
            }

            public int getPerFlag() {
                return perFlag;
            }

            public int getPosId() {
                return posId;
            }

            public int getPosState() {
                return posState;
            }

            public int getResid() {
                return resid;
            }

            public int getSex() {
                return sex;
            }
        }

        /**
         * Holds nine fields for one list entry; as with the other entry beans it has no identity
         * logic, so duplicate entries with equal values remain separate objects in a list.
         */
        public static class EducationListBean {

            /**
             * beginDate and endDate are Strings with no parsing or ordering check, so an endDate
             * earlier than beginDate is stored as given.
             */
            private String beginDate;
            private String certificate;
            /**
             * degreeId and degreeName are set separately; updating the id leaves the name
             * unchanged.
             */
            private int degreeId;
            private String degreeName;
            private String endDate;
            /**
             * A primitive int, so an entry built without setId reports id 0.
             */
            private int id;
            private int myUserId;
            private String schoolName;
            private String speciality;

            public void setBeginDate(String beginDate) {
                this.beginDate = beginDate;
            }

            public void setCertificate(String certificate) {
                this.certificate = certificate;
            }

            public void setDegreeId(int degreeId) {
                this.degreeId = degreeId;
            }

            public void setDegreeName(String degreeName) {
                this.degreeName = degreeName;
            }

            /**
             * Stores the String as given; null, empty and any text format are all accepted.
             */
            public void setEndDate(String endDate) {
                this.endDate = endDate;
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

            public void setSpeciality(String speciality) {
                this.speciality = speciality;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public String getCertificate() {
                return certificate;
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

            /**
             * Returns 0 for an entry whose id was never set.
             */
            public int getId() {
                return id;
            }

            public int getMyUserId() {
                return myUserId;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public String getSpeciality() {
                return speciality;
            }
        }

        /**
         * Carries its own resId and myUserId, held independently of the values in the enclosing
         * DataBean.
         */
        public static class ProjectListBean {

            private String beginDate;
            /**
             * createDate is a String here but a long in StylePhotoListBean; the same name holds
             * different types in different beans, so code moving a value between them must convert
             * it itself.
             */
            private String createDate;
            private String description;
            private String endDate;
            private int id;
            private int myUserId;
            private String projectName;
            private int resId;

            public void setBeginDate(String beginDate) {
                this.beginDate = beginDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            /**
             * No length limit or trimming; the String is kept exactly as passed.
             */
            public void setDescription(String description) {
                this.description = description;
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

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public void setResId(int resId) {
                this.resId = resId;
            }

            public String getBeginDate() {
                return beginDate;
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

            public int getId() {
                return id;
            }

            public int getMyUserId() {
                return myUserId;
            }

            public String getProjectName() {
                return projectName;
            }

            /**
             * Returns 0 until setResId is called.
             */
            public int getResId() {
                return resId;
            }
        }

        /**
         * Holds six fields; photo, photoMax and photoMin are three independent Strings, and
         * setting one leaves the other two unchanged.
         */
        public static class StylePhotoListBean {

            /**
             * A long here, unlike the String createDate in ProjectListBean; a new instance reports
             * 0L.
             */
            private long createDate;
            private int id;
            private int myUserId;
            private String photo;
            private String photoMax;
            private String photoMin;

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMyUserId(int myUserId) {
                this.myUserId = myUserId;
            }

            /**
             * Assigns only this one field; photoMax and photoMin keep their current values.
             */
            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public void setPhotoMax(String photoMax) {
                this.photoMax = photoMax;
            }

            public void setPhotoMin(String photoMin) {
                this.photoMin = photoMin;
            }

            /**
             * Returns the stored long unchanged; no time-zone or unit conversion is applied.
             */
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
             * Returns null when setPhotoMin was never called, even if photo or photoMax hold
             * values.
             */
            public String getPhotoMin() {
                return photoMin;
            }
        }

        /**
         * Holds eight fields for one entry; dates are Strings and result is an int, none of them
         * checked.
         */
        public static class TrainingListBean {

            private String beginDate;
            private String certificate;
            private String course;
            private String endDate;
            private int id;
            private int myUserId;
            private String organization;
            /**
             * A primitive int, so a missing result reads 0, the same as an explicit 0.
             */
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
             * Accepts any int, including negatives; getResult returns it as stored.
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

            /**
             * Returns 0 on an entry whose setResult was never called.
             */
            public int getResult() {
                return result;
            }
        }

        /**
         * Holds fourteen fields; the date fields here are long, so they follow the same
         * representation as DataBean's registerDate and updateDate rather than the String dates of
         * the other entry beans.
         */
        public static class UsersListBean {

            private int checkFlag;
            private String email;
            private int engResumeFlag;
            /**
             * latestLoginDate and registerDate are longs stored independently; nothing keeps one
             * later than the other.
             */
            private long latestLoginDate;
            /**
             * An int counter stored as given; the class never increments it itself.
             */
            private int loginCount;
            private int myUserId;
            private String partComName;
            private String password;
            /**
             * The lowercase f carries into setPhotoflag and getPhotoflag, so the property name is
             * photoflag.
             */
            private int photoflag;
            private int receiveMailType;
            private long registerDate;
            private int relationFlag;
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

            /**
             * Stores the long as passed; 0L is kept like any other value.
             */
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

            public long getLatestLoginDate() {
                return latestLoginDate;
            }

            /**
             * Returns the stored int; an entry never given a count reads 0.
             */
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

            public int getResumeStatus() {
                return resumeStatus;
            }

            public String getUserName() {
                return userName;
            }
        }

        /**
         * Holds thirteen fields for one entry, with two int-and-String pairs: jobFunctionId with
         * jobFunctionIdName and memCalling with memCallingName.
         */
        public static class WorkExpListBean {

            private String beginDate;
            private String description;
            private String endDate;
            private int id;
            /**
             * Setting jobFunctionId leaves jobFunctionIdName untouched; each setter writes one
             * field only.
             */
            private int jobFunctionId;
            private String jobFunctionIdName;
            private String leftReason;
            /**
             * Same pairing as above with memCallingName; the two never update each other.
             */
            private int memCalling;
            private String memCallingName;
            private String memName;
            private int memType;
            private int myUserId;
            private String otherPosition;

            /**
             * Stores the date text unparsed; no ordering against endDate is enforced.
             */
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

            public void setJobFunctionIdName(String jobFunctionIdName) {
                this.jobFunctionIdName = jobFunctionIdName;
            }

            /**
             * Any String is stored as given, including null or empty text.
             */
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

            public String getEndDate() {
                return endDate;
            }

            public int getId() {
                return id;
            }

            /**
             * Returns 0 when the id was never set, even if jobFunctionIdName holds text.
             */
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
             * Returns null until setOtherPosition is called; no fallback to another field is made.
             */
            public String getOtherPosition() {
                return otherPosition;
            }
        }
    }
}
