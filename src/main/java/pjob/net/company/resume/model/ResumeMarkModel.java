/*
 * Groups a status envelope (msg, code, totalPage) around a DataBean, which holds one MemResumeBean
 * record and a list of ClassifyListBean entries. Every class here is a plain mutable bean: setters
 * store the given value without checks and getters return it as is, so nothing is validated,
 * copied or defaulted beyond Java's own defaults. Callers read top down, getData() then
 * getMemResume() or getClassifyList(), and must check each level for null, because an unset
 * reference stays null.
 */
package pjob.net.company.resume.model;

import java.util.List;

public class ResumeMarkModel {

    /**
     * Stays null until setData is called, so getData() can return null and any chain of calls
     * through it needs a null check.
     */
    private DataBean data;
    private String msg;
    /**
     * Held as a String, so comparing it against a status value needs equals rather than ==.
     */
    private String code;
    /**
     * An int, so an unset page count reads as 0, which cannot be told apart from a real count of
     * zero.
     */
    private int totalPage;

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Declared static so it can be created without an enclosing ResumeMarkModel instance; the two
     * beans nested inside it are static for the same reason.
     */
    public static class DataBean {

        private MemResumeBean memResume;
        /**
         * getClassifyList() returns this very list, not a copy, so changes made through it are
         * seen by every holder of this DataBean; it is null until setClassifyList is called.
         */
        private List<ClassifyListBean> classifyList;

        public void setMemResume(MemResumeBean memResume) {
            this.memResume = memResume;
        }

        public void setClassifyList(List<ClassifyListBean> classifyList) {
            this.classifyList = classifyList;
        }

        public MemResumeBean getMemResume() {
            return memResume;
        }

        public List<ClassifyListBean> getClassifyList() {
            return classifyList;
        }

        /**
         * Mixes primitive and reference fields: int fields such as id, age, sex and applyNumber
         * read 0 when never set, while the String and Object fields read null.
         */
        public static class MemResumeBean {

            private int id;
            private int resId;
            private int memId;
            private int age;
            private int sex;
            private int direction;
            private int posId;
            private int myUserId;
            private String location;
            private int applyNumber;
            private int memFlag;
            private String memMemo;
            /**
             * Typed as Object, as are blacklist, perMemo and email, so the code fixes no type for
             * these values and readers must check with instanceof before casting.
             */
            private Object memTime;
            private Object blacklist;
            private String perName;
            private String posName;
            private String perTime;
            private int perFlag;
            private Object perMemo;
            /**
             * Kept as a String while ClassifyListBean ids are int, so comparing the two needs an
             * explicit conversion such as Integer.parseInt, which throws on null or non-numeric
             * text.
             */
            private String classifyId;
            private Object email;
            /**
             * Phone numbers are Strings, which keeps leading zeros and separators that an int
             * would lose.
             */
            private String mobileNum;
            private String relationPhone;
            private int inviteFlag;
            private String degreeMemo;
            private int posState;
            private String schoolName;
            private String memReply;
            /**
             * A String even though age is an int, so any numeric check on it has to parse it
             * first.
             */
            private String workYear;

            public void setId(int id) {
                this.id = id;
            }

            public void setResId(int resId) {
                this.resId = resId;
            }

            public void setMemId(int memId) {
                this.memId = memId;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setDirection(int direction) {
                this.direction = direction;
            }

            public void setPosId(int posId) {
                this.posId = posId;
            }

            public void setMyUserId(int myUserId) {
                this.myUserId = myUserId;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setApplyNumber(int applyNumber) {
                this.applyNumber = applyNumber;
            }

            public void setMemFlag(int memFlag) {
                this.memFlag = memFlag;
            }

            public void setMemMemo(String memMemo) {
                this.memMemo = memMemo;
            }

            public void setMemTime(Object memTime) {
                this.memTime = memTime;
            }

            public void setBlacklist(Object blacklist) {
                this.blacklist = blacklist;
            }

            public void setPerName(String perName) {
                this.perName = perName;
            }

            public void setPosName(String posName) {
                this.posName = posName;
            }

            public void setPerTime(String perTime) {
                this.perTime = perTime;
            }

            public void setPerFlag(int perFlag) {
                this.perFlag = perFlag;
            }

            public void setPerMemo(Object perMemo) {
                this.perMemo = perMemo;
            }

            public void setClassifyId(String classifyId) {
                this.classifyId = classifyId;
            }

            public void setEmail(Object email) {
                this.email = email;
            }

            public void setMobileNum(String mobileNum) {
                this.mobileNum = mobileNum;
            }

            public void setRelationPhone(String relationPhone) {
                this.relationPhone = relationPhone;
            }

            public void setInviteFlag(int inviteFlag) {
                this.inviteFlag = inviteFlag;
            }

            public void setDegreeMemo(String degreeMemo) {
                this.degreeMemo = degreeMemo;
            }

            public void setPosState(int posState) {
                this.posState = posState;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public void setMemReply(String memReply) {
                this.memReply = memReply;
            }

            public void setWorkYear(String workYear) {
                this.workYear = workYear;
            }

            public int getId() {
                return id;
            }

            public int getResId() {
                return resId;
            }

            public int getMemId() {
                return memId;
            }

            public int getAge() {
                return age;
            }

            public int getSex() {
                return sex;
            }

            public int getDirection() {
                return direction;
            }

            public int getPosId() {
                return posId;
            }

            public int getMyUserId() {
                return myUserId;
            }

            public String getLocation() {
                return location;
            }

            public int getApplyNumber() {
                return applyNumber;
            }

            public int getMemFlag() {
                return memFlag;
            }

            public String getMemMemo() {
                return memMemo;
            }

            public Object getMemTime() {
                return memTime;
            }

            public Object getBlacklist() {
                return blacklist;
            }

            public String getPerName() {
                return perName;
            }

            public String getPosName() {
                return posName;
            }

            public String getPerTime() {
                return perTime;
            }

            public int getPerFlag() {
                return perFlag;
            }

            public Object getPerMemo() {
                return perMemo;
            }

            public String getClassifyId() {
                return classifyId;
            }

            public Object getEmail() {
                return email;
            }

            public String getMobileNum() {
                return mobileNum;
            }

            public String getRelationPhone() {
                return relationPhone;
            }

            public int getInviteFlag() {
                return inviteFlag;
            }

            public String getDegreeMemo() {
                return degreeMemo;
            }

            public int getPosState() {
                return posState;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public String getMemReply() {
                return memReply;
            }

            public String getWorkYear() {
                return workYear;
            }
        }

        /**
         * The list keeps entries in the order they were stored; sortIndex is only carried as data,
         * and nothing in this file sorts by it.
         */
        public static class ClassifyListBean {

            private int id;
            private int memId;
            private String classifyName;
            /**
             * A long, unlike updateTime, which is an Object, so createTime reads 0 when unset
             * while updateTime reads null.
             */
            private long createTime;
            private int classifyFlag;
            private int sortIndex;
            private Object updateTime;

            public void setId(int id) {
                this.id = id;
            }

            public void setMemId(int memId) {
                this.memId = memId;
            }

            public void setClassifyName(String classifyName) {
                this.classifyName = classifyName;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setClassifyFlag(int classifyFlag) {
                this.classifyFlag = classifyFlag;
            }

            public void setSortIndex(int sortIndex) {
                this.sortIndex = sortIndex;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public int getId() {
                return id;
            }

            public int getMemId() {
                return memId;
            }

            public String getClassifyName() {
                return classifyName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getClassifyFlag() {
                return classifyFlag;
            }

            public int getSortIndex() {
                return sortIndex;
            }

            public Object getUpdateTime() {
                return updateTime;
            }
        }
    }
}
