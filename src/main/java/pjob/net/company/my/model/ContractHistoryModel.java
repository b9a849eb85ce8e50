/*
 * Holds a paged result of contract records in three nested levels. The outer object carries a
 * status code, a message, a page count and one DataBean. DataBean carries paging numbers and a
 * List of ListBean, and each ListBean is one contract record. Every member is a plain field behind
 * a getter and setter, with no validation and no derived values. Any consistency between fields,
 * such as totalPages against totalSize and pageSize, therefore depends only on whoever fills the
 * object. Fields read before being set return null for objects and 0 for int.
 */
package pjob.net.company.my.model;

import java.util.List;

public class ContractHistoryModel {

    /**
     * code : 200
     * msg : success
     * totalPage : 0
     */

    private String code;
    /**
     * Null until setData is called; callers reaching getData().getList() must check both levels
     * for null.
     */
    private DataBean data;
    private String msg;
    /**
     * Kept separately from DataBean.totalPages; nothing here copies one into the other, so the two
     * may disagree.
     */
    private int totalPage;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * The status code is a String, so a check against the sample value must compare content, as in
     * "200".equals(getCode()), not use ==.
     */
    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Holds the paging window and the records of the current page. The int fields begin, end,
     * pageNo, pageSize, totalPages and totalSize are stored as given. Nothing computes, for
     * example, totalPages as the ceiling of totalSize divided by pageSize (7 records at 7 per page
     * would give 1), so a caller needing that relation has to compute it or rely on the values
     * set.
     */
    public static class DataBean {
        /**
         * begin : 0
         * end : 20
         * pageNo : 1
         * pageSize : 7
         * showAjaxPage :
         * showPage : It is our pleasure to help you get your ideal employee of a good job.
         * showUrlPage :
         * step : 0
         * topShowPage :
         * totalPages : 1
         * totalSize : 7
         */

        private int begin;
        private int end;
        private int pageNo;
        private int pageSize;
        /**
         * The show and topShowPage strings are carried as given and are never built from the
         * paging numbers.
         */
        private String showAjaxPage;
        private String showPage;
        private String showUrlPage;
        private int step;
        private String topShowPage;
        private int totalPages;
        private int totalSize;
        private String url;
        /**
         * Null until setList is called. setList keeps the passed reference, so later changes made
         * through either the caller's reference or getList affect the same list.
         */
        private List<ListBean> list;

        public void setBegin(int begin) {
            this.begin = begin;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setShowAjaxPage(String showAjaxPage) {
            this.showAjaxPage = showAjaxPage;
        }

        public void setShowPage(String showPage) {
            this.showPage = showPage;
        }

        public void setShowUrlPage(String showUrlPage) {
            this.showUrlPage = showUrlPage;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public void setTopShowPage(String topShowPage) {
            this.topShowPage = topShowPage;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getBegin() {
            return begin;
        }

        public int getEnd() {
            return end;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public String getShowAjaxPage() {
            return showAjaxPage;
        }

        public String getShowPage() {
            return showPage;
        }

        public String getShowUrlPage() {
            return showUrlPage;
        }

        public int getStep() {
            return step;
        }

        public String getTopShowPage() {
            return topShowPage;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public String getUrl() {
            return url;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One contract record. Counts are ints paired with separate _Name strings (maxPosNum with
         * maxPosNum_Name, maxResumeNum with maxResumeNum_Name). Each member of a pair is set
         * independently, so the text is not regenerated when the number changes.
         */
        public static class ListBean {
            /**
             * beginValidDate : 20160908
             * cancelFlag : 0
             * endValidDate : 20170424
             * id : 512
             * inputDate : 20131126
             * maxPosNum : 30
             * maxPosNum_Name : 30 個
             * maxResumeNum : 0
             * maxResumeNum_Name : 未使用
             * memberType : 0
             * signDate : 20131127
             */

            private String beginValidDate;
            /**
             * cancelFlag and memberType are plain ints with no constants or checks here, so any
             * value is accepted.
             */
            private int cancelFlag;
            /**
             * The date fields are Strings that are never parsed here. If they hold eight-digit
             * year-month-day digits as in the sample above, String.compareTo orders them by date,
             * so beginValidDate and endValidDate can be compared as text.
             */
            private String endValidDate;
            private int id;
            private String inputDate;
            private int maxPosNum;
            private String maxPosNum_Name;
            private int maxResumeNum;
            private String maxResumeNum_Name;
            /**
             * The accessors are getMemID and setMemID, with a capital D, unlike getMemId in
             * ContractModel and DepartmentModel; code that refers to the property by name must use
             * this exact spelling.
             */
            private int memID;
            private int memberType;
            private String saler;
            private String salerEmail;
            private String salerTel;
            private String signDate;

            public void setBeginValidDate(String beginValidDate) {
                this.beginValidDate = beginValidDate;
            }

            public void setCancelFlag(int cancelFlag) {
                this.cancelFlag = cancelFlag;
            }

            public void setEndValidDate(String endValidDate) {
                this.endValidDate = endValidDate;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInputDate(String inputDate) {
                this.inputDate = inputDate;
            }

            public void setMaxPosNum(int maxPosNum) {
                this.maxPosNum = maxPosNum;
            }

            public void setMaxPosNum_Name(String maxPosNum_Name) {
                this.maxPosNum_Name = maxPosNum_Name;
            }

            public void setMaxResumeNum(int maxResumeNum) {
                this.maxResumeNum = maxResumeNum;
            }

            public void setMaxResumeNum_Name(String maxResumeNum_Name) {
                this.maxResumeNum_Name = maxResumeNum_Name;
            }

            public void setMemID(int memID) {
                this.memID = memID;
            }

            public void setMemberType(int memberType) {
                this.memberType = memberType;
            }

            public void setSaler(String saler) {
                this.saler = saler;
            }

            public void setSalerEmail(String salerEmail) {
                this.salerEmail = salerEmail;
            }

            public void setSalerTel(String salerTel) {
                this.salerTel = salerTel;
            }

            public void setSignDate(String signDate) {
                this.signDate = signDate;
            }

            public String getBeginValidDate() {
                return beginValidDate;
            }

            public int getCancelFlag() {
                return cancelFlag;
            }

            public String getEndValidDate() {
                return endValidDate;
            }

            public int getId() {
                return id;
            }

            public String getInputDate() {
                return inputDate;
            }

            public int getMaxPosNum() {
                return maxPosNum;
            }

            public String getMaxPosNum_Name() {
                return maxPosNum_Name;
            }

            public int getMaxResumeNum() {
                return maxResumeNum;
            }

            public String getMaxResumeNum_Name() {
                return maxResumeNum_Name;
            }

            public int getMemID() {
                return memID;
            }

            public int getMemberType() {
                return memberType;
            }

            public String getSaler() {
                return saler;
            }

            public String getSalerEmail() {
                return salerEmail;
            }

            public String getSalerTel() {
                return salerTel;
            }

            public String getSignDate() {
                return signDate;
            }
        }
    }
}
