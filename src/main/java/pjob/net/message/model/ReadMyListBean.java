/*
 * Response of the "who viewed my resume" list: a result code, a message, a total page count and a
 * list of viewer rows. Every field is private and has only a getter, except the per-row unread
 * count, which also has a setter. Nothing in this class fills the fields, so the values come from
 * outside through its private fields.
 */
package pjob.net.message.model;

import java.util.List;

/**
 * 谁看过我的简历 列表
 */
public class ReadMyListBean {

    public static class ReadMyBean {
        private int id;
        private String memId;
        private String memName;
        private String operateDate;
        /**
         * Unread flag or count for this viewer row; the only field any caller can change after the
         * row is built.
         */
        private int unread;

        public int getId() {
            return id;
        }

        public String getMemId() {
            return memId;
        }

        public String getMemName() {
            return memName;
        }

        public String getOperateDate() {
            return operateDate;
        }

        public int getUnread() {
            return unread;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }
    }

    private String code;
    private String msg;
    /**
     * Number of pages the server reports for the list. It is not derived from the size of data.
     */
    private int totalPage;
    private List<ReadMyBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ReadMyBean> getData() {
        return data;
    }
}
