/*
 * Wraps one BBSBean.DataBean; getBean hands back the reference given to the constructor.
 */
package pjob.net.bbs.event;

import pjob.net.bbs.model.BBSBean;

public class DynamicEvent {

    private BBSBean.DataBean bean;

    public DynamicEvent(BBSBean.DataBean bean) {
        this.bean = bean;
    }

    public BBSBean.DataBean getBean() {
        return bean;
    }

}
