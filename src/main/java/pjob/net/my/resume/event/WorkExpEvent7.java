/*
 * WorkEvent7 wraps one work-experience entry, while SelectWorkEvent7 wraps a list of entries and
 * the int mTemp, both given to its constructor.
 */
package pjob.net.my.resume.event;

import java.util.List;

import pjob.net.my.resume.model.ResumeBean;

public class WorkExpEvent7 {
    public static class WorkEvent7{
        public ResumeBean.DataBean.WorkExpListBean mWorkExpBean;
        public WorkEvent7(ResumeBean.DataBean.WorkExpListBean workExpBean) {
            this.mWorkExpBean = workExpBean;
        }
    }

    public static class SelectWorkEvent7{
        public int mTemp;
        /**
         * This list is returned as is by getSelectWorkList, so edits made by a receiver show up in
         * the sender's list.
         */
        public List<ResumeBean.DataBean.WorkExpListBean> mSelectWorkExpList;
        public List<ResumeBean.DataBean.WorkExpListBean> getSelectWorkList() {
            return mSelectWorkExpList;
        }

        public SelectWorkEvent7(List<ResumeBean.DataBean.WorkExpListBean> selectWorkExpList, int temp) {
            mSelectWorkExpList = selectWorkExpList;
            mTemp = temp;
        }
    }
}
