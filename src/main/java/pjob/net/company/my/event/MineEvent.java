/*
 * Holds event types for the mine section. The one shown carries the MemPosCountModel of a position
 * row that was picked from the statistics list.
 */
package pjob.net.company.my.event;

import pjob.net.company.my.model.MemPosCountModel;

/**
 * 主要存放一些对应的修改之类的广播事件
 */
public class MineEvent {
    /**
     * 点击职位简历统计中对应的某一个岗位展示的界面通知
     */
    public static class CompanyPositionResumeStatisticsEvent {
        /**
         * The same model type that PostStatisticsAdater binds, passed on by reference.
         */
        public MemPosCountModel memPosCountModel;

        public CompanyPositionResumeStatisticsEvent(MemPosCountModel memPosCountModel) {
            this.memPosCountModel = memPosCountModel;
        }
    }
}
