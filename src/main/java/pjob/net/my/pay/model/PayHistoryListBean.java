/*
 * Purchase history response parsed by Gson in PayDao.getOrderList. The data object holds a list of
 * orders, and each order has creation, begin and end dates as strings plus a nested package naming
 * what was bought. Any level can be null when the response leaves it out, so a reader has to check
 * data, the list and payPackage before going deeper.
 */
package pjob.net.my.pay.model;

import java.util.List;

import pjob.net.bbs.model.BaseBean;

/**
 * 购买记录：已生效的订单，日期为 "yyyy-MM-dd HH:mm:ss"
 */
public class PayHistoryListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ResumeOrderListBean> resumeOrderList;

        public List<ResumeOrderListBean> getResumeOrderList() {
            return resumeOrderList;
        }

        public static class ResumeOrderListBean {
            /**
             * Dates are kept as text in the "yyyy-MM-dd HH:mm:ss" form, so sorting or comparing
             * them needs parsing first.
             */
            private String createDate;
            private String beginDate;
            private String endDate;
            /**
             * Only the package name is mapped here. Any other package fields in the response are
             * ignored.
             */
            private PayPackageBean payPackage;

            public String getCreateDate() {
                return createDate;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public PayPackageBean getPayPackage() {
                return payPackage;
            }

            public static class PayPackageBean {
                private String packageName;

                public String getPackageName() {
                    return packageName;
                }
            }
        }
    }
}
