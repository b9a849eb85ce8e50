/*
 * Flat record of public String fields that describes one searched resume, with its work history as
 * a list of WorkExpModel entries; there are no accessors or checks, so any field may be null.
 */
package pjob.net.company.resume.model;

import java.util.List;

public class SearchResumeModel {
    /** 简历id */
    public String resID;

    public String myUserId;
    public String reqSex;
    public String reqAge;
    public String reqWorkYear;
    public String reqDegreeID;
    /** 最后更新时间 */
    public String updateDate;
    public String resumeFlag;
    public String posId;
    /** 公司 */
    public String partComName;
    /** 会员名称 */
    public String perName;


    //自我描述
    public String selfDescription;
    //计算机技能
    public String computerSkills;


    // --------------------- 求职意向 --------------------- //
    public String careerDirection;
    //工作地点ID
    public String jobLocation1;
    //工作地点ID
    public String jobLocation2;
    //工作地点ID
    public String jobLocation3;

    /**
     * A single name field next to three location ids; the code does not tie the name to any
     * particular one of them.
     */
    public String jobLocationName;

    //职能ID
    public String jobFunction1, jobFunction2, jobFunction3;
    /**
     * Same pattern as the locations: three function id fields plus one id field and one name
     * field, all independent Strings.
     */
    public String jobFunctionId;
    public String jobFunctionName;
    //职位性质
    public String jobSeeking1, jobSeeking2, jobSeeking3;
    //月薪
    public String salary;



    public String photoflag;
    public String photoName;
    public String photoNum;
    // 籍贯
    public String hometown;
    // 现住地
    public String location;
    /** 学校 */
    public String school;
    /** 专业 */
    public String speciality;
    // 其它证书
    public String certificate;
    // 英语等级
    public String engLevel;
    /** 简历状态 */
    public String resumeStatus;

    // 公司
    public String company;
    public String otherSkills;
    /**
     * 工作经历 名字来自gson  json 的key
     */
    public List<WorkExpModel> workExpList;

}
