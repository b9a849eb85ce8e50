/*
 * Holds the resume DataBean given to the constructor as the same object, not a copy, in a public
 * field.
 */
package pjob.net.my.resume.event;

import pjob.net.my.resume.model.ResumeBean;

/**
 * 简历管理：修改基本信息
 */
public class BasicInfoEvent3 {
    public static class BasicEvent3 {
        public ResumeBean.DataBean mbasicBean;  //基本信息
        public BasicEvent3(ResumeBean.DataBean basicBean) {
            this.mbasicBean = basicBean;
        }
    }
}
