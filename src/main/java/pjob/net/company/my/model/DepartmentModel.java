/*
 * Holds a status code, a message, a page count and a list of department records. Unlike
 * ContractModel and ContractHistoryModel, data here is a List of DataBean directly rather than one
 * object wrapping a list, so callers iterate getData() itself. Each DataBean is a plain record
 * with getters and setters and no validation. Unset Strings read as null and unset numbers as 0.
 */
package pjob.net.company.my.model;

import java.util.List;

public class DepartmentModel {

    /**
     * code : 200
     * msg : success
     * totalPage : 0
     */

    private String code;
    private String msg;
    private int totalPage;
    /**
     * Null until setData is called. setData keeps the passed list reference rather than a copy, so
     * the caller and this model share it. An empty list and a null list must be handled
     * separately.
     */
    private List<DataBean> data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The code is a String; compare it by content with equals, not ==.
     */
    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One department record. Each of the name, manager, email and id values has a matching temp
     * field (tempDeptName, tempManager, tempEmail, tempdeptId) kept as a separate value. Nothing
     * copies between the two, so updating deptName does not change tempDeptName.
     */
    public static class DataBean {
        /**
         * id : 261
         * manager : A
         * deptName : 經理部
         * tempDeptName : 經理部
         * tempManager : A
         * deptContactTel_Z : 852
         * deptContactFax :
         * deptContactFax_Z : 852
         * deptContactFax_E :
         * tempdeptId :
         * deptFlag : 0
         * tempEmail :
         * memo :
         * updatedate : 1393694691000
         * email :
         */

        private int id;
        private String manager;
        /**
         * memId is not among the sample keys above; when left unset it reads as 0.
         */
        private int memId;
        private String deptName;
        private String tempDeptName;
        private String tempManager;
        /**
         * Telephone and fax are each split into a main field plus _Z and _E parts, all Strings
         * stored without any format check; joining the parts for display is left to the reader of
         * the object.
         */
        private String deptContactTel_Z;
        private String deptContactFax;
        private String deptContactTel_E;
        private String deptContactTel;
        private String deptContactFax_Z;
        private String deptContactFax_E;
        /**
         * tempdeptId is a String while id is an int, so comparing them requires converting one
         * side, e.g. String.valueOf(id).
         */
        private String tempdeptId;
        /**
         * deptFlag is a plain int with no named constants or range check here.
         */
        private int deptFlag;
        private String tempEmail;
        private String memo;
        /**
         * Stored as long because values like the sample 1393694691000 exceed the int maximum of
         * 2147483647 and would overflow an int.
         */
        private long updatedate;
        private String email;

        public void setId(int id) {
            this.id = id;
        }

        public void setManager(String manager) {
            this.manager = manager;
        }

        public void setMemId(int memId) {
            this.memId = memId;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setTempDeptName(String tempDeptName) {
            this.tempDeptName = tempDeptName;
        }

        public void setTempManager(String tempManager) {
            this.tempManager = tempManager;
        }

        public void setDeptContactTel_Z(String deptContactTel_Z) {
            this.deptContactTel_Z = deptContactTel_Z;
        }

        public void setDeptContactFax(String deptContactFax) {
            this.deptContactFax = deptContactFax;
        }

        public void setDeptContactTel_E(String deptContactTel_E) {
            this.deptContactTel_E = deptContactTel_E;
        }

        public void setDeptContactTel(String deptContactTel) {
            this.deptContactTel = deptContactTel;
        }

        public void setDeptContactFax_Z(String deptContactFax_Z) {
            this.deptContactFax_Z = deptContactFax_Z;
        }

        public void setDeptContactFax_E(String deptContactFax_E) {
            this.deptContactFax_E = deptContactFax_E;
        }

        public void setTempdeptId(String tempdeptId) {
            this.tempdeptId = tempdeptId;
        }

        public void setDeptFlag(int deptFlag) {
            this.deptFlag = deptFlag;
        }

        public void setTempEmail(String tempEmail) {
            this.tempEmail = tempEmail;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setUpdatedate(long updatedate) {
            this.updatedate = updatedate;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getId() {
            return id;
        }

        public String getManager() {
            return manager;
        }

        public int getMemId() {
            return memId;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getTempDeptName() {
            return tempDeptName;
        }

        public String getTempManager() {
            return tempManager;
        }

        public String getDeptContactTel_Z() {
            return deptContactTel_Z;
        }

        public String getDeptContactFax() {
            return deptContactFax;
        }

        public String getDeptContactTel_E() {
            return deptContactTel_E;
        }

        public String getDeptContactTel() {
            return deptContactTel;
        }

        public String getDeptContactFax_Z() {
            return deptContactFax_Z;
        }

        public String getDeptContactFax_E() {
            return deptContactFax_E;
        }

        public String getTempdeptId() {
            return tempdeptId;
        }

        public int getDeptFlag() {
            return deptFlag;
        }

        public String getTempEmail() {
            return tempEmail;
        }

        public String getMemo() {
            return memo;
        }

        public long getUpdatedate() {
            return updatedate;
        }

        public String getEmail() {
            return email;
        }
    }
}
