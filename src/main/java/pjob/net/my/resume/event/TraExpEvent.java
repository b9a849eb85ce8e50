/*
 * TraEvent wraps one training entry, and SelectTraEvent wraps a list of training entries together
 * with the int mTemp, both set by its constructor.
 */
package pjob.net.my.resume.event;

import java.util.List;

import pjob.net.my.resume.model.ResumeBean;

public class TraExpEvent {
    public static class TraEvent{
        public ResumeBean.DataBean.TrainingListBean mtraExpBean;
        public TraEvent(ResumeBean.DataBean.TrainingListBean traExpBean) {
            this.mtraExpBean = traExpBean;
        }
    }

    public static class SelectTraEvent{
        public int mTemp;
        /**
         * The getter hands out this list itself, so changes a receiver makes are visible to the
         * sender as well.
         */
        public List<ResumeBean.DataBean.TrainingListBean> mSelectTraExpList;
        public List<ResumeBean.DataBean.TrainingListBean> getSelectTraList() {
            return mSelectTraExpList;
        }

        public SelectTraEvent(List<ResumeBean.DataBean.TrainingListBean> selectTraExpList, int temp) {
            mSelectTraExpList = selectTraExpList;
            mTemp = temp;
        }
    }
}
