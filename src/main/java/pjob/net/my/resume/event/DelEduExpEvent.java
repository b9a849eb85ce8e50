/*
 * Payload carrying one int, mTemp, set by the only constructor.
 */
package pjob.net.my.resume.event;

/**
 * 简历管理：删除教育经历 事件
 */
public class DelEduExpEvent {
    public static class EduEventDel {
        public int mTemp;
        public EduEventDel(int temp) {
            mTemp = temp;
        }
    }
}
