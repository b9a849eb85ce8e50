/*
 * Holds an outside trade's number, fee and attach value as public fields.
 */
package pjob.net.company.pay.model;

import pjob.net.bbs.model.BaseBean;

public class OutTradeModel extends BaseBean {

    public String attach;
    public String out_trade_no;
    public String total_fee;
}
