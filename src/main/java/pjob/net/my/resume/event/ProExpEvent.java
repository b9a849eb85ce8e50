/*
 * ProEvent wraps a single project entry, and SelectProEvent wraps a list of project entries with
 * the int mTemp, both passed to its constructor.
 */
package pjob.net.my.resume.event;

import java.util.List;

import pjob.net.my.resume.model.ResumeBean;

public class ProExpEvent {
    public static class ProEvent{
        public ResumeBean.DataBean.ProjectListBean mProExpBean;
        public ProEvent(ResumeBean.DataBean.ProjectListBean proExpBean) {
            this.mProExpBean = proExpBean;
        }
    }

    public static class SelectProEvent{
        public int mTemp;
        /**
         * getSelectProList returns this same list, so a receiver editing it alters the sender's
         * list too.
         */
        public List<ResumeBean.DataBean.ProjectListBean> mSelectProExpList;
        public List<ResumeBean.DataBean.ProjectListBean> getSelectProList() {
            return mSelectProExpList;
        }

        public SelectProEvent(List<ResumeBean.DataBean.ProjectListBean> selectProExpList, int temp) {
            mSelectProExpList = selectProExpList;
            mTemp = temp;
        }
    }
}
