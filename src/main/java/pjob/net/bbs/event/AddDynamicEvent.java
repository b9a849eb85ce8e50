/*
 * Carries one BBSBean.DataBean as an event; getDataBean returns the same reference given to the
 * constructor.
 */
package pjob.net.bbs.event;

import pjob.net.bbs.model.BBSBean;

public class AddDynamicEvent {
    private BBSBean.DataBean mDataBean;

    public AddDynamicEvent(BBSBean.DataBean dataBean) {
        this.mDataBean = dataBean;
    }

    public BBSBean.DataBean getDataBean() {
        return mDataBean;
    }
}
