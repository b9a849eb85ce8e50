/*
 * Holds one purchase record as the record list request returns it, with every field public and
 * read or filled directly, and dates kept both as long values and as strings. The record list
 * fragment collects these beans into the list its adapter shows.
 */
package pjob.net.company.pay.model;

import pjob.net.bbs.model.BaseBean;

public class BuyRecordBean extends BaseBean {

    public String bankId;
    public long beginDate;
    public String buyNum;
    public int buyType;
    public String createDate;
    public String dealTime;
    public String email;
    public long endDate;
    public String fromIp;
    public String fromSite;
    public String fromType;
    public String memId;
    public String memName;
    public String orderDesc;
    public String orderId;
    public String packageName;
    public String payType;
    public String posName;
    public String status;
    public String totalAmount;
    public String tradeNo;
    public int type;
    public String updateDate;
    public int validFlag;
}
