/*
 * Holds the same department fields as DepartmentModel.DataBean, but as public Strings with no
 * accessors, plus an isSelected flag that starts false; nothing here converts between the two
 * types.
 */
package pjob.net.company.my.model;

/**
 * 部 门
 */
public class DeptModel {
    public String tempManager;
    public String email;
    public String manager;
    public String tempdeptId;
    public String memo;
    public String memId;
    public String deptFlag;
    public String id;
    public String tempEmail;
    public String deptName;
    public String updatedate;
    public String deptContactTel_Z;
    public String tempDeptName;
    public String deptContactFax;
    public String deptContactTel_E;
    public String deptContactTel;
    public String deptContactFax_Z;
    public String deptContactFax_E;

    public boolean isSelected;
}
