package pjob.net.company.resume.model;

/**
 * One work-experience entry. The dates are kept as Strings, in whatever format the source
 * provides.
 */
public class WorkExpModel {

    /**
     * 工作经验id
     */
    public String id;
    /**
     * No comment.
     */
    public String myUserId;
    //职位
    public String memName;
    public String endDate;      // 结束时间
    public String beginDate;    // 开始时间
    //公司名字
    public String memCalling;
    //薪资
    public String salary;
    //工作具体情况
    public String description;
    //职位类型   事业发展
    public String memType;
    //离职原因
    public String leftReason;
    public String otherPosition;//其他职位
    public String jobFunctionId;//实际岗位id
}
