/*
 * Resume summary for the personal center: completion percentage, resume status and the list of
 * value-added packages in use. Each entry in that list wraps a payPackage that holds only a
 * package name. The list or any nested object may be null when the response leaves it out.
 */
package pjob.net.my.resume.model;

import java.util.List;

/**
 * 个人中心的简历概况：完整度、简历状态、正在使用的增值套餐
 */
public class PerResumeBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A primitive int, so a missing value reads as 0 percent.
         */
        private int percentageCh;
        private String resumeStatus;
        /**
         * Each entry wraps a payPackage. Callers reach the name through
         * getPayPackage().getPackageName() and need null checks at each step.
         */
        private List<BeingConsumedBean> beingConsumed;

        public int getPercentageCh() {
            return percentageCh;
        }

        public String getResumeStatus() {
            return resumeStatus;
        }

        public List<BeingConsumedBean> getBeingConsumed() {
            return beingConsumed;
        }
    }

    public static class BeingConsumedBean {
        private PayPackageBean payPackage;

        public PayPackageBean getPayPackage() {
            return payPackage;
        }
    }

    public static class PayPackageBean {
        private String packageName;

        public String getPackageName() {
            return packageName;
        }
    }
}
