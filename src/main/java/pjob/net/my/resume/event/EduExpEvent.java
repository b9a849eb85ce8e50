/*
 * Two payload types for education entries: EduEvent wraps one entry, and SelectEduEvent wraps a
 * list of entries together with the int mTemp, both set in its constructor.
 */
package pjob.net.my.resume.event;

import java.util.List;

import pjob.net.my.resume.model.ResumeBean;

public class EduExpEvent {
    public static class EduEvent{
        public ResumeBean.DataBean.EducationListBean meduExpBean;
        public EduEvent(ResumeBean.DataBean.EducationListBean eduExpBean) {
            this.meduExpBean = eduExpBean;
        }
    }

    public static class SelectEduEvent{
        public int mTemp;
        /**
         * The getter returns this same list, so a receiver that edits it changes the sender's list
         * too.
         */
        public List<ResumeBean.DataBean.EducationListBean> mSelectEduExpList;
        public List<ResumeBean.DataBean.EducationListBean> getSelectEduList() {
            return mSelectEduExpList;
        }

        public SelectEduEvent(List<ResumeBean.DataBean.EducationListBean> selectEduExpList, int temp) {
            mSelectEduExpList = selectEduExpList;
            mTemp = temp;
        }
    }

}
