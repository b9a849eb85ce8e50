/*
 * Payload holding a single int, mTemp, assigned in its one constructor.
 */
package pjob.net.my.resume.event;

/**
 * 简历管理：删除工作经历 事件
 */
public class DelWorkExpEvent {
    public static class WorkEventDel {
        public int mTemp;
        public WorkEventDel(int temp) {
            mTemp = temp;
        }
    }
}
