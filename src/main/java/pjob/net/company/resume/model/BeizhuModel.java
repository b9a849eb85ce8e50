/*
 * Plain getter/setter bean mirroring a response envelope of code, msg and totalPage, plus a data
 * object. That data object holds one remarkMessage record with notes text and int ids.
 */
package pjob.net.company.resume.model;

public class BeizhuModel {

    private DataBean data;
    private String code;
    private String msg;
    /**
     * An int, so it reads 0 when never set; that cannot be told apart from an explicit 0.
     */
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

    /**
     * Declared static so it can be created without an enclosing BeizhuModel instance, which
     * reflection-based mappers require.
     */
    public static class DataBean {
        private RemarkMessageBean remarkMessage;

        public void setRemarkMessage(RemarkMessageBean remarkMessage) {
            this.remarkMessage = remarkMessage;
        }

        public RemarkMessageBean getRemarkMessage() {
            return remarkMessage;
        }

        public static class RemarkMessageBean {
            /**
             * Typed Object, so it can hold a number, a string or null as delivered; callers must
             * check the runtime type before casting.
             */
            private Object createDate;
            private Object id;
            /**
             * The int ids and source default to 0 when unset, so 0 also stands for an absent
             * value.
             */
            private int memId;
            private int myUserId;
            /**
             * notes is the only text field and stays null when not set.
             */
            private String notes;
            private int resId;
            private int source;
            private Object updateDate;

            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public void setMemId(int memId) {
                this.memId = memId;
            }

            public void setMyUserId(int myUserId) {
                this.myUserId = myUserId;
            }

            public void setNotes(String notes) {
                this.notes = notes;
            }

            public void setResId(int resId) {
                this.resId = resId;
            }

            public void setSource(int source) {
                this.source = source;
            }

            public void setUpdateDate(Object updateDate) {
                this.updateDate = updateDate;
            }

            public Object getCreateDate() {
                return createDate;
            }

            public Object getId() {
                return id;
            }

            public int getMemId() {
                return memId;
            }

            public int getMyUserId() {
                return myUserId;
            }

            public String getNotes() {
                return notes;
            }

            public int getResId() {
                return resId;
            }

            public int getSource() {
                return source;
            }

            public Object getUpdateDate() {
                return updateDate;
            }
        }
    }
}
