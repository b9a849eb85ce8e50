/*
 * SelectEduEvent wraps a list of education entries as given, and EduEventAdd2 wraps one too but
 * adds two public fields for the sender to fill in later.
 */
package pjob.net.my.resume.event;

import java.util.List;

import pjob.net.my.resume.model.ResumeBean.DataBean.EducationListBean;

/**
 * 简历管理：添加/编辑教育经历 事件
 */
public class AddEduExpEvent2 {
    public static class SelectEduEvent{
        public List<EducationListBean> mSelectEduExpList;
        public List<EducationListBean> getSelectEduList() {
            return mSelectEduExpList;
        }

        public SelectEduEvent(List<EducationListBean> selectEduExpList) {
            mSelectEduExpList = selectEduExpList;
        }
    }

    public static class EduEventAdd2 {
        /**
         * mIsAdd and mTemp stay at the Java defaults, false and 0, unless a caller sets them after
         * building the event.
         */
        public boolean mIsAdd;
        public List<EducationListBean> meduExpBeanList;  //教育经历列表
        public int mTemp;
        public EduEventAdd2(List<EducationListBean> eduExpBeanList) {
            this.meduExpBeanList = eduExpBeanList;
        }
    }
}
