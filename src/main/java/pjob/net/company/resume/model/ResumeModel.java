/*
 * Flat record whose fields are all public Strings with no accessors, so any code may read or
 * overwrite them directly and every value, numeric ones included, is text that may be null.
 */
package pjob.net.company.resume.model;

public class ResumeModel {

    /**
     * 简历id
     */
    public String id;

    /**
     * 姓名
     */
    public String perName;

    /**
     * 性别
     */
    public String sex;

    /**
     * 性别
     */
    public String sex_Name;

    /**
     * 年龄
     */
    public String age;

    /**
     * 工作时间
     */
    public String workedYear;

    /**
     * 工作地点标识
     */
    public String location;

    /**
     * 工作地点
     */
    public String location_Name;

    /**
     * 学历
     */
    public String degreeMemo;

    /**
     * 学历
     */
    public String degreeScript;

    /**
     * 薪资
     */
    public String salary;

    public String jobTitle;
    /**
     * 大学
     */
    public String schoolName;


    /**
     * These ids are Strings, while MemResumeBean keeps resId and memId as int, so moving values
     * between the two needs String.valueOf one way and parsing the other.
     */
    public String resId;
    public String memID;
    public String myUserID;


    public String mobileNum;

    public String direction;

    public String posName;
    public String posId;

    public String perTime;

    public String interViewDate;

    public String applyNumber;
    public String posState;

    public String perFlag;
    public String perMemo;

    public String memFlag;
    public String memMemo;

    public String blacklist;
    public String memReply;
    public String inviteFlag;
    public String email;
    public String relationPhone;
    public String photoUrl;


    public String classifyName;
    public String memTime;

    public String jobFunctionName;
    public String jobLocationName;
    public String memFunction;
    public String memFunctionName;
}
