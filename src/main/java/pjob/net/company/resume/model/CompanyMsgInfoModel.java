/*
 * Getter/setter bean for a response envelope of code, msg and totalPage. Its data holds one record
 * of int flags, a memId, a platForm number and a deviceToken string.
 */
package pjob.net.company.resume.model;

public class CompanyMsgInfoModel {
    private DataBean data;
    private String msg;
    private String code;
    /**
     * Like every int field here, it reads 0 when never set.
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
     * Static so it can be created without an enclosing CompanyMsgInfoModel instance.
     */
    public static class DataBean {
        /**
         * id and p12Flag are typed Object, so they can hold a number, a string or null; callers
         * must check the type before casting.
         */
        private Object id;
        /**
         * isLogin, receiveMsgFlag and systemMsgFlag are stored as ints and never checked, so any
         * value is kept as given.
         */
        private int isLogin;
        private int receiveMsgFlag;
        private int systemMsgFlag;
        private int memId;
        private int platForm;
        private Object p12Flag;
        /**
         * deviceToken stays null until set; it is the only String in this record.
         */
        private String deviceToken;

        public void setId(Object id) {
            this.id = id;
        }

        public void setIsLogin(int isLogin) {
            this.isLogin = isLogin;
        }

        public void setReceiveMsgFlag(int receiveMsgFlag) {
            this.receiveMsgFlag = receiveMsgFlag;
        }

        public void setSystemMsgFlag(int systemMsgFlag) {
            this.systemMsgFlag = systemMsgFlag;
        }

        public void setMemId(int memId) {
            this.memId = memId;
        }

        public void setPlatForm(int platForm) {
            this.platForm = platForm;
        }

        public void setP12Flag(Object p12Flag) {
            this.p12Flag = p12Flag;
        }

        public void setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
        }

        public Object getId() {
            return id;
        }

        public int getIsLogin() {
            return isLogin;
        }

        public int getReceiveMsgFlag() {
            return receiveMsgFlag;
        }

        public int getSystemMsgFlag() {
            return systemMsgFlag;
        }

        public int getMemId() {
            return memId;
        }

        public int getPlatForm() {
            return platForm;
        }

        public Object getP12Flag() {
            return p12Flag;
        }

        public String getDeviceToken() {
            return deviceToken;
        }
    }
}
