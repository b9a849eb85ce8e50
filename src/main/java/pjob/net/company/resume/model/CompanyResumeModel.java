/*
 * Holds a three-level resume record. The outer class keeps a String code, a String msg and an int
 * totalPage beside a DataBean. That DataBean pairs an int memberType with a MyResumeBean, which in
 * turn nests a MemResumeBean. Every type is a plain mutable holder with a no-argument constructor
 * and one getter and one setter per field, and no method reads another field or checks its input.
 * Callers fill an instance through setters in any order, then walk down with getData(),
 * getMyResume() and getMemResume(), each of which returns null if its setter was never called.
 */
package pjob.net.company.resume.model;

import java.util.List;

/**
 * Top-level envelope. Because code and msg are Strings, comparing a code needs equals rather than
 * ==.
 */
public class CompanyResumeModel {

    /**
     * Kept as text, not a number, and null until setCode runs; nothing in this class parses or
     * validates it.
     */
    private String code;
    /**
     * Only link to the nested resume data. It stays null until setData is called, so a chain such
     * as getData().getMyResume() needs a null check first.
     */
    private DataBean data;
    private String msg;
    /**
     * Plain int defaulting to 0; nothing ties it to the contents of data, so it holds only what
     * the setter was given.
     */
    private int totalPage;

    /**
     * Setters store the argument as given, including null, with no copying, trimming or range
     * check.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns null when setCode was never called.
     */
    public String getCode() {
        return code;
    }

    /**
     * Returns the stored DataBean reference itself, so a change made through it is seen by
     * everyone holding this model.
     */
    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns 0 when setTotalPage was never called, which cannot be told apart from an explicit
     * zero.
     */
    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Static nested class, so it can be created without an enclosing CompanyResumeModel instance;
     * it carries only memberType and the MyResumeBean.
     */
    public static class DataBean {

        /**
         * Int defaulting to 0 when unset; no code in this class gives its values a meaning.
         */
        private int memberType;
        /**
         * Null until setMyResume runs, and getMyResume then returns that same reference.
         */
        private MyResumeBean myResume;

        public void setMemberType(int memberType) {
            this.memberType = memberType;
        }

        public void setMyResume(MyResumeBean myResume) {
            this.myResume = myResume;
        }

        public int getMemberType() {
            return memberType;
        }

        public MyResumeBean getMyResume() {
            return myResume;
        }

        /**
         * Flat holder of sixty-four fields. Unset int and long fields read as 0, and unset
         * Strings, lists and memResume read as null, so a 0 from a getter cannot be told apart
         * from a value that was never supplied.
         */
        public static class MyResumeBean {

            /**
             * Stored on its own and never computed from birthday; the two can disagree, since no
             * method reads one to set the other.
             */
            private int age;
            /**
             * Kept as free text; nothing here parses it as a date.
             */
            private String birthday;
            private int cardType;
            private int checkFlag;
            private String chineseLevel;
            /**
             * Each int code and its String name are separate fields with separate setters, so
             * updating one leaves the other unchanged. This holds for computerLevel and
             * computerLevelName, and likewise for currentSalary/currentSalaryName,
             * maritalStatus/maritalStatusName and sex/sexName.
             */
            private int computerLevel;
            private String computerLevelName;
            private String computerSkills;
            /**
             * An int, while salary further down is a String; both are kept side by side, and
             * neither is derived from the other.
             */
            private int currentSalary;
            private String currentSalaryName;
            /**
             * degreeId and degreeScript are likewise independent, so a caller that changes one
             * must set the other itself if they are to match.
             */
            private int degreeId;
            private String degreeScript;
            private String email;
            private String engLevel;
            private String flOther;
            private int height;
            private String hometown;
            private int houseNeeded;
            /**
             * The field name starts with a lowercase i while its accessors are setIDCardNum and
             * getIDCardNum, so a search for one spelling will not find the other.
             */
            private String iDCardNum;
            private String imNum;
            /**
             * These are fixed numbered slots rather than a list: jobFunction, jobLocation and
             * jobSeeking each come in positions 1 to 3. Functions are ints and locations and
             * seeking entries are Strings, so there is no room for a fourth entry of any of them.
             */
            private int jobFunction1;
            private int jobFunction2;
            private int jobFunction3;
            private String jobLocation1;
            private String jobLocation2;
            private String jobLocation3;
            private String jobSeeking1;
            private String jobSeeking2;
            private String jobSeeking3;
            private String jobStatus;
            private String licences;
            private String location;
            private int maritalStatus;
            private String maritalStatusName;
            /**
             * Holds a nested MemResumeBean, null until setMemResume. That bean carries its own
             * age, sex and myUserId, which are not kept in step with the same-named fields here.
             */
            private MemResumeBean memResume;
            private int memberclass;
            private String mobileNum;
            private int myUserId;
            private String nationality;
            private String otherSkills;
            private String perName;
            private String photoName;
            /**
             * registerDate and updateDate are longs, unlike the other numeric fields, so values
             * beyond the int range fit. Nothing here formats them or checks their order against
             * each other.
             */
            private long registerDate;
            private int relationFlag;
            private int resId;
            private int resumeStatus;
            private String salary;
            private int salaryNegotiable;
            private String selfDescription;
            private int sex;
            private String sexName;
            private String techTitle;
            private long updateDate;
            private int updateFlag;
            /**
             * workedComNumber and workedMonth are ints while workedYear is a String, so any
             * arithmetic across the three needs workedYear parsed first.
             */
            private int workedComNumber;
            private int workedMonth;
            private String workedYear;
            /**
             * The seven lists are typed List<String> and start as null, not empty; iterating any
             * of them through its getter needs a null guard.
             */
            private List<String> educationList;
            private List<String> pointList;
            private List<String> projectList;
            private List<String> stylePhotoList;
            private List<String> trainingList;
            private List<String> usersList;
            private List<String> workExpList;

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

            public void setMemResume(MemResumeBean memResume) {
                this.memResume = memResume;
            }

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
             * List setters keep the caller's list object itself, so later changes the caller makes
             * to that list show through the matching getter.
             */
            public void setEducationList(List<String> educationList) {
                this.educationList = educationList;
            }

            public void setPointList(List<String> pointList) {
                this.pointList = pointList;
            }

            public void setProjectList(List<String> projectList) {
                this.projectList = projectList;
            }

            public void setStylePhotoList(List<String> stylePhotoList) {
                this.stylePhotoList = stylePhotoList;
            }

            public void setTrainingList(List<String> trainingList) {
                this.trainingList = trainingList;
            }

            public void setUsersList(List<String> usersList) {
                this.usersList = usersList;
            }

            public void setWorkExpList(List<String> workExpList) {
                this.workExpList = workExpList;
            }

            /**
             * Getters return field values directly; an int getter returning 0 may mean either an
             * explicit 0 or a setter that was never called.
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
             * Returns the stored reference or null, so reading getMemResume().getPosId() needs a
             * check first.
             */
            public MemResumeBean getMemResume() {
                return memResume;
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
             * Returns the held list itself, not a copy, so adding or removing entries changes this
             * bean's state for every reader.
             */
            public List<String> getEducationList() {
                return educationList;
            }

            public List<String> getPointList() {
                return pointList;
            }

            public List<String> getProjectList() {
                return projectList;
            }

            public List<String> getStylePhotoList() {
                return stylePhotoList;
            }

            public List<String> getTrainingList() {
                return trainingList;
            }

            public List<String> getUsersList() {
                return usersList;
            }

            public List<String> getWorkExpList() {
                return workExpList;
            }

            /**
             * Innermost holder of twelve int fields, all reading 0 until set; its only links to
             * the outer types are through MyResumeBean.setMemResume.
             */
            public static class MemResumeBean {

                /**
                 * age, myUserId and sex here are separate from the fields of the same names in the
                 * enclosing MyResumeBean; setting one set leaves the other untouched.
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
                 * Spelled resid, with accessors setResid and getResid, unlike resId and getResId
                 * in MyResumeBean; nothing here links the two values.
                 */
                private int resid;
                private int sex;

                /**
                 * Each setter overwrites its field without checks, so negative or out-of-range
                 * ints are stored exactly as given.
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

                public void setResid(int resid) {
                    this.resid = resid;
                }

                public void setSex(int sex) {
                    this.sex = sex;
                }

                /**
                 * Getters return the stored int, or 0 when the matching setter was never called.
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
        }
    }
}
