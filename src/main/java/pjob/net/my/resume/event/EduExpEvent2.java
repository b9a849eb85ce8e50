/*
 * EduEvent2 wraps one education entry, and SelectEduEvent2 wraps a list of entries with no extra
 * fields; each keeps the reference it was given.
 */
package pjob.net.my.resume.event;

import java.util.List;

import pjob.net.my.resume.model.ResumeBean;

public class EduExpEvent2 {
    public static class EduEvent2{
        public ResumeBean.DataBean.EducationListBean meduExpBean;
        public EduEvent2(ResumeBean.DataBean.EducationListBean eduExpBean) {
            this.meduExpBean = eduExpBean;
        }
    }

    public static class SelectEduEvent2{
        /**
         * getSelectEduList hands back this very list, so changes made by a receiver reach the
         * sender's list as well.
         */
        public List<ResumeBean.DataBean.EducationListBean> mSelectEduExpList;
        public List<ResumeBean.DataBean.EducationListBean> getSelectEduList() {
            return mSelectEduExpList;
        }

        public SelectEduEvent2(List<ResumeBean.DataBean.EducationListBean> selectEduExpList) {
            mSelectEduExpList = selectEduExpList;
        }
    }

}
