/*
 * Read-only holder for a position-search reply: a status code and message, the page count, and one
 * nested SearchResultBean for each position.
 */
package pjob.net.search.model;

import java.util.List;

/**
 * 职位搜索结果 (search/position): 首页岗位列表和搜索结果列表共用
 */
public class SearchBean {

    private String code;
    private String msg;
    /**
     * Total number of result pages reported in the reply.
     */
    private int totalPage;
    /**
     * Stays null unless the reply fills it, so callers must check for a missing list before
     * iterating.
     */
    private List<SearchResultBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<SearchResultBean> getData() {
        return data;
    }

    /**
     * 一条职位: 各Label为显示用的文字, 日期为毫秒时间戳
     */
    public static class SearchResultBean {
        /**
         * Numeric id of the position; it is the only field of a row that is not text.
         */
        private int posId;
        private String posName;
        private String memName;
        private String salaryLabel;
        private String jobLocationLabel;
        private String degreeLabel;
        private String reqWorkyearLabel;
        private String postDateLable;
        private String updateDateLabel;

        public int getPosId() {
            return posId;
        }

        public String getPosName() {
            return posName;
        }

        public String getMemName() {
            return memName;
        }

        public String getSalaryLabel() {
            return salaryLabel;
        }

        public String getJobLocationLabel() {
            return jobLocationLabel;
        }

        public String getDegreeLabel() {
            return degreeLabel;
        }

        public String getReqWorkyearLabel() {
            return reqWorkyearLabel;
        }

        public String getPostDateLable() {
            return postDateLable;
        }

        public String getUpdateDateLabel() {
            return updateDateLabel;
        }
    }
}
