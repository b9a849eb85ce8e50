/*
 * Holds an envelope of a String code, a String msg and an int totalPage around a DataBean. That
 * DataBean carries one memEmail String plus a list of EmailListMapBean entries, each with two
 * email Strings, a posName and two int ids. All three types are mutable holders whose setters
 * store values unchecked and whose getters return what was stored: null for unset objects and 0
 * for unset ints.
 */
package pjob.net.company.resume.model;

import java.util.List;

public class EmailModel {

    private DataBean data;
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

        private String memEmail;
        /**
         * Starts as null rather than empty, so looping over getEmailListMap() needs a null check.
         * The list returned is the stored object, not a copy.
         */
        private List<EmailListMapBean> emailListMap;

        public void setMemEmail(String memEmail) {
            this.memEmail = memEmail;
        }

        public void setEmailListMap(List<EmailListMapBean> emailListMap) {
            this.emailListMap = emailListMap;
        }

        public String getMemEmail() {
            return memEmail;
        }

        public List<EmailListMapBean> getEmailListMap() {
            return emailListMap;
        }

        public static class EmailListMapBean {

            /**
             * Email, MemEmail, ResID and MyUserId start with capitals while posName does not, yet
             * the accessors use the usual getEmail and getResID style. Each entry's MemEmail is
             * separate from DataBean.memEmail, and neither is copied into the other.
             */
            private String Email;
            private String MemEmail;
            private int ResID;
            private String posName;
            private int MyUserId;

            public void setEmail(String Email) {
                this.Email = Email;
            }

            public void setMemEmail(String MemEmail) {
                this.MemEmail = MemEmail;
            }

            public void setResID(int ResID) {
                this.ResID = ResID;
            }

            public void setPosName(String posName) {
                this.posName = posName;
            }

            public void setMyUserId(int MyUserId) {
                this.MyUserId = MyUserId;
            }

            public String getEmail() {
                return Email;
            }

            public String getMemEmail() {
                return MemEmail;
            }

            public int getResID() {
                return ResID;
            }

            public String getPosName() {
                return posName;
            }

            public int getMyUserId() {
                return MyUserId;
            }
        }
    }
}
