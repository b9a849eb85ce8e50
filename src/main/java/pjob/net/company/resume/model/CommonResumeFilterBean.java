/*
 * Mutable option whose public fields are read directly; isSelected starts false and changes
 * through setSelected or direct writes.
 */
package pjob.net.company.resume.model;

/**
 * 简历筛选条件的一项（性别、学历、工作经验、英语水平、职位等）：id 为提交给服务器的值，value 为显示的文字
 */
public class CommonResumeFilterBean {
    public String id;
    public String value;
    public boolean isSelected;

    public CommonResumeFilterBean(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
