/*
 * Holds one page of list results returned by a server: a status code and message, a total page
 * count, and a list of entries, each a flat set of fields read and written only through plain
 * getters and setters. Nothing is computed or validated. Values come back exactly as they were
 * set, and unset fields keep Java defaults: null for strings and the list, zero for numbers.
 */
package pjob.net.message.model;

import java.util.List;

/**
 * 面试邀请
 */

public class AnAuditionRequestListBean {
    /**
     * Static nested type, so entries can be created on their own without an enclosing list object;
     * the outer class only reaches them through data.
     */
    public static class AnAuditionRequestBean {
        private int calling;
        /**
         * ids is a String while id is an int; they are separate fields and nothing here keeps them
         * in step.
         */
        private String ids;
        private String memCheck;
        private String memMemo;
        private String memgm;
        private int memId;
        private String properity_Name;
        private int relationFlag;
        private int userId;
        private String memName;
        private int unread;
        /**
         * A long, unlike the int fields, so larger numeric values fit; no unit or conversion is
         * applied by this class.
         */
        private long operateDate;
        private String posName;
        private int id;
        private int employeeNumber;

        public String getPosName() {
            return posName;
        }

        public void setPosName(String posName) {
            this.posName = posName;
        }

        /**
         * An ordinary entry field even though it is declared among the accessors; it and
         * properity_Name are set independently, so changing one leaves the other unchanged.
         */
        private int properity;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }



        public int getRelationFlag() {
            return relationFlag;
        }

        public void setRelationFlag(int relationFlag) {
            this.relationFlag = relationFlag;
        }

        public long getOperateDate() {
            return operateDate;
        }

        public void setOperateDate(long operateDate) {
            this.operateDate = operateDate;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getMemName() {
            return memName;
        }

        public void setMemName(String memName) {
            this.memName = memName;
        }

        public int getMemId() {
            return memId;
        }

        public void setMemId(int memId) {
            this.memId = memId;
        }

        public int getCalling() {
            return calling;
        }

        public void setCalling(int calling) {
            this.calling = calling;
        }

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public String getMemCheck() {
            return memCheck;
        }

        public void setMemCheck(String memCheck) {
            this.memCheck = memCheck;
        }

        public String getMemMemo() {
            return memMemo;
        }

        public void setMemMemo(String memMemo) {
            this.memMemo = memMemo;
        }

        public int getUnread() {
            return unread;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }

        public String getMemgm() {
            return memgm;
        }

        public void setMemgm(String memgm) {
            this.memgm = memgm;
        }

        public int getProperity() {
            return properity;
        }

        public void setProperity(int properity) {
            this.properity = properity;
        }

        public int getEmployeeNumber() {
            return employeeNumber;
        }

        public void setEmployeeNumber(int employeeNumber) {
            this.employeeNumber = employeeNumber;
        }

        public String getProperity_Name() {
            return properity_Name;
        }

        public void setProperity_Name(String properity_Name) {
            this.properity_Name = properity_Name;
        }


    }

    /**
     * Kept as text, so callers compare it as a String rather than as a number.
     */
    private String code;
    private String msg;
    /**
     * Zero until set; nothing here relates it to the size of data.
     */
    private int totalPage;
    private List<AnAuditionRequestBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns the same list reference that was set, or null if setData was never called, so check
     * for null before iterating.
     */
    public List<AnAuditionRequestBean> getData() {
        return data;
    }

    public void setData(List<AnAuditionRequestBean> data) {
        this.data = data;
    }
}
