package pjob.net.company.resume.model;

/**
 * 历史（已阅）简历：与已阅列表所用的 ResumeModel 是同一条简历数据
 */
public class CompanyResumeOldBean extends ResumeModel {
}
