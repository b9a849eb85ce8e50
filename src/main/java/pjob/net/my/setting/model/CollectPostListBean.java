/*
 * Holds one page of the favourite-positions reply. The code and msg fields give the outcome,
 * totalPage is for paging, and data holds one CollectPostBean per favourite. Each entry pairs the
 * favourite's own id with the position's posId and with display strings that arrive already
 * formatted as names.
 */
package pjob.net.my.setting.model;

import java.util.List;

/**
 * 收藏的职位列表 (favouriatePostList)
 */
public class CollectPostListBean {

    private String code;
    private String msg;
    /**
     * Page count as reported by the server; it is a primitive, so it reads 0 if it is never set.
     */
    private int totalPage;
    private List<CollectPostBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<CollectPostBean> getData() {
        return data;
    }

    /**
     * 一条收藏: id为收藏编号(取消收藏时作favIdStr), operateDate收藏时间和endValidDate截止时间为毫秒
     */
    public static class CollectPostBean {
        /**
         * The favourite's id, not the position's; posId is the one that identifies the position
         * itself.
         */
        private int id;
        private int posId;
        private String posName;
        private String memName;
        private String salaryName;
        private String reqLocationName;
        private String reqWorkYearName;
        private String reqDegreeName;
        /**
         * Both times are long because millisecond epoch values are far beyond the int range.
         */
        private long operateDate;
        private long endValidDate;

        public int getId() {
            return id;
        }

        public int getPosId() {
            return posId;
        }

        public String getPosName() {
            return posName;
        }

        public String getMemName() {
            return memName;
        }

        public String getSalaryName() {
            return salaryName;
        }

        public String getReqLocationName() {
            return reqLocationName;
        }

        public String getReqWorkYearName() {
            return reqWorkYearName;
        }

        public String getReqDegreeName() {
            return reqDegreeName;
        }

        public long getOperateDate() {
            return operateDate;
        }

        public long getEndValidDate() {
            return endValidDate;
        }
    }
}
