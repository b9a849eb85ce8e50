/*
 * Wraps one EducationBean, fixed at construction since the field is private and has no setter.
 */
package pjob.net.my.resume.event;

import pjob.net.my.resume.model.EducationBean;

/**
 * 描述: 关于编辑自己教育经历的EventBus
 */
public class EducationEvent {

    private EducationBean mEducationInfo;

    public EducationEvent(EducationBean educationInfo) {
        mEducationInfo = educationInfo;
    }

    public EducationBean getEducationInfo() {
        return mEducationInfo;
    }
}
