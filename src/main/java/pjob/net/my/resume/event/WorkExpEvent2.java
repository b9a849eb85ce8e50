/*
 * WorkEvent2 wraps a single work-experience entry, and SelectWorkEvent2 wraps a list of entries
 * with no other fields; both keep the given reference.
 */
package pjob.net.my.resume.event;

import java.util.List;

import pjob.net.my.resume.model.ResumeBean;

public class WorkExpEvent2 {
    public static class WorkEvent2{
        public ResumeBean.DataBean.WorkExpListBean mWorkExpBean;
        public WorkEvent2(ResumeBean.DataBean.WorkExpListBean workExpBean) {
            this.mWorkExpBean = workExpBean;
        }
    }

    public static class SelectWorkEvent2{
        /**
         * The getter returns the same list object, so a receiver's edits reach the sender's list.
         */
        public List<ResumeBean.DataBean.WorkExpListBean> mSelectWorkExpList;
        public List<ResumeBean.DataBean.WorkExpListBean> getSelectWorkList() {
            return mSelectWorkExpList;
        }

        public SelectWorkEvent2(List<ResumeBean.DataBean.WorkExpListBean> selectWorkExpList) {
            mSelectWorkExpList = selectWorkExpList;
        }
    }
}
