/*
 * Holds one page of the applied-positions reply: code, msg, totalPage and a data list of DataBean
 * rows. Each row carries the position's display fields and an ApplyTradeInfo with the
 * application's status and times. A list can therefore show both the post and how far the
 * application got.
 */
package pjob.net.my.setting.model;

import java.util.List;

/**
 * 申请过的职位列表 (applyHistory)
 */
public class ad {

    private String code;
    private String msg;
    private int totalPage;
    private List<DataBean> data;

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
     * 一条申请: 职位信息和applyTradeInfo申请状态, 时间为毫秒
     */
    public static class DataBean {
        private int posId;
        private String posName;
        private String memName;
        private String salaryName;
        /**
         * Kept as whatever string the server sends; nothing here checks its values.
         */
        private String posState;
        private long endValidDate;
        private ApplyTradeInfo applyTradeInfo;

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

        public String getPosState() {
            return posState;
        }

        public long getEndValidDate() {
            return endValidDate;
        }

        public ApplyTradeInfo getApplyTradeInfo() {
            return applyTradeInfo;
        }
    }

    /**
     * status: 1 已申请(简历等待被查看), 2及以上 简历被查看
     */
    public static class ApplyTradeInfo {
        private int status;
        private long applyDate;
        /**
         * viewDate and inviteDate are boxed Long so that a missing time can stay null. applyDate
         * is a primitive and reads 0 if it is never set.
         */
        private Long viewDate;
        private Long inviteDate;

        public int getStatus() {
            return status;
        }

        public long getApplyDate() {
            return applyDate;
        }

        public Long getViewDate() {
            return viewDate;
        }

        public Long getInviteDate() {
            return inviteDate;
        }
    }
}
