/*
 * Carries one resume DataBean by reference, so a receiver sees any later changes the sender makes.
 */
package pjob.net.my.resume.event;

import pjob.net.my.resume.model.ResumeBean;

/**
 * 简历管理：修改基本信息
 */
public class BasicInfoEvent2 {
    public static class BasicEvent2 {
        public ResumeBean.DataBean mbasicBean;  //基本信息
        public BasicEvent2(ResumeBean.DataBean basicBean) {
            this.mbasicBean = basicBean;
        }
    }
}
