/*
 * Response bean extending BaseBean whose data holds three separately named lists of packages, each
 * entry exposing day, price, names, ids and type as public fields.
 */
package pjob.net.my.pay.model;

import java.util.List;

import pjob.net.bbs.model.BaseBean;

public class PackageBean extends BaseBean {
    public PackageList data;

    public static class PackageList {
        public List<PayPackageBean> payPackageList11;
        public List<PayPackageBean> payPackageList12;
        public List<PayPackageBean> payPackageList13;
    }

    public static class PayPackageBean {
        public int day;
        public String displayName;
        public int id;
        public int packageId;
        public String packageName;
        public int price;
        public int type;
    }
}
