/*
 * Wraps a login response in the same code, msg, totalPage and data envelope as the other response
 * models, with DataBean carrying the logged-in account's and member's fields. All access goes
 * through plain getters and setters that store and return values unchanged, without checks. Unset
 * references read as null and unset ints as 0.
 */
package pjob.net.company.my.model;

public class CompanyLoginModel {

    /**
     * Written as CompanyLoginModel.DataBean, but this is the same nested type the accessors below
     * call DataBean.
     */
    private CompanyLoginModel.DataBean data;
    private String code;
    private String msg;
    private int totalPage;

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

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

    public static class DataBean {

        private int accId;
        private String accName;
        /**
         * accPassWord and password are separate fields with separate accessors, and setting one
         * leaves the other untouched.
         */
        private String accPassWord;
        private String action;
        private int cancelFlag;
        private String chkCode;
        private int dateNumber;
        private String deptId;
        private String email;
        /**
         * Held as a String here, while CompanyLinkMenModel keeps lastLoginDate as a long, so
         * moving values between the two needs a conversion.
         */
        private String lastLoginDate;
        private String lastLoginIP;
        /**
         * Accessed through getMemId and setMemId, which differ in case from getMemID in
         * CompanyLinkMenModel.
         */
        private int memId;
        private String memLogo;
        private String memName;
        private int memberType;
        private String password;
        private String strAdmin;
        /**
         * Independent of accName: nothing here keeps the two in step, so each must be set
         * separately.
         */
        private String username;

        public void setAccId(int accId) {
            this.accId = accId;
        }

        public void setAccName(String accName) {
            this.accName = accName;
        }

        public void setAccPassWord(String accPassWord) {
            this.accPassWord = accPassWord;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setCancelFlag(int cancelFlag) {
            this.cancelFlag = cancelFlag;
        }

        public void setChkCode(String chkCode) {
            this.chkCode = chkCode;
        }

        public void setDateNumber(int dateNumber) {
            this.dateNumber = dateNumber;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setLastLoginDate(String lastLoginDate) {
            this.lastLoginDate = lastLoginDate;
        }

        public void setLastLoginIP(String lastLoginIP) {
            this.lastLoginIP = lastLoginIP;
        }

        public void setMemId(int memId) {
            this.memId = memId;
        }

        public void setMemLogo(String memLogo) {
            this.memLogo = memLogo;
        }

        public void setMemName(String memName) {
            this.memName = memName;
        }

        public void setMemberType(int memberType) {
            this.memberType = memberType;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setStrAdmin(String strAdmin) {
            this.strAdmin = strAdmin;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getAccId() {
            return accId;
        }

        public String getAccName() {
            return accName;
        }

        public String getAccPassWord() {
            return accPassWord;
        }

        public String getAction() {
            return action;
        }

        public int getCancelFlag() {
            return cancelFlag;
        }

        public String getChkCode() {
            return chkCode;
        }

        public int getDateNumber() {
            return dateNumber;
        }

        public String getDeptId() {
            return deptId;
        }

        public String getEmail() {
            return email;
        }

        public String getLastLoginDate() {
            return lastLoginDate;
        }

        public String getLastLoginIP() {
            return lastLoginIP;
        }

        public int getMemId() {
            return memId;
        }

        public String getMemLogo() {
            return memLogo;
        }

        public String getMemName() {
            return memName;
        }

        public int getMemberType() {
            return memberType;
        }

        public String getPassword() {
            return password;
        }

        public String getStrAdmin() {
            return strAdmin;
        }

        public String getUsername() {
            return username;
        }
    }
}
