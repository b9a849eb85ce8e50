/*
 * Carries a loaded BBSBeanDetail as an event; the getter returns the constructor's argument as
 * given, and nothing here checks it for null.
 */
package pjob.net.bbs.event;

import pjob.net.bbs.model.BBSBeanDetail;

/**
 * 页面加载完成事件
 */
public class OnBBSDatilsLoadFinishEvent {

    private BBSBeanDetail bbsBeanDetail;

    public OnBBSDatilsLoadFinishEvent(BBSBeanDetail bbsBeanDetail) {
        this.bbsBeanDetail = bbsBeanDetail;
    }

    public BBSBeanDetail getBbsBeanDetail() {
        return bbsBeanDetail;
    }
}
