/*
 * A work-experience list goes in through the constructor unchanged; the public mIsAdd and mTemp
 * fields start at false and 0 and must be set separately.
 */
package pjob.net.my.resume.event;

import java.util.List;

import pjob.net.my.resume.model.ResumeBean.DataBean.WorkExpListBean;

/**
 * 简历管理：添加/编辑工作经历 事件
 */
public class AddWorkExpEvent3 {
    public static class WorkEventAdd3 {
        public boolean mIsAdd;
        public List<WorkExpListBean> mWorkExpBeanList;  //工作经历列表
        public int mTemp;
        public WorkEventAdd3(List<WorkExpListBean> workExpBeanList) {
            mWorkExpBeanList = workExpBeanList;
        }
    }
}
