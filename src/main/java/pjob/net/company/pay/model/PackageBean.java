/*
 * Describes a company's package quota and the packages it can buy: total, used and remaining
 * counts for positions and for resume views, a remark, and one PackageDetail per purchasable
 * option, with its price, discount and display name.
 */
package pjob.net.company.pay.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pjob.net.bbs.model.BaseBean;

public class PackageBean extends BaseBean {

    public int canUseNum;
    public int canViewResumeNum;
    public int maxPosNum;
    public int maxResumeNum;
    public List<PackageDetail> packageList = new ArrayList<>();
    public String remark;
    public int usedNum;
    public int viewedResumeNum;

    /**
     * Serializable so the purchase screen can pass a single chosen option to the payment screen as
     * an intent extra.
     */
    public class PackageDetail implements Serializable {

        public int discount;
        public int discountPrice;
        public String displayName;
        private boolean isSelected;
        public String number;
        public int packageId;
        public String packageName;
        public int price;
        public int type;
    }
}
