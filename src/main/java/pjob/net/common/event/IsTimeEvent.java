/*
 * Groups two event types: one carries only a count, the other a flag plus a count. The Boolean
 * argument is unboxed, so null throws.
 */
package pjob.net.common.event;

public class IsTimeEvent {
    public static class IsTimeOutEvent {
        public IsTimeOutEvent(int num) {
            this.num = num;
        }

        public int num;
    }

    public static class TimeOutEvent {
        public TimeOutEvent(Boolean isTime, int num) {
            this.isTime = isTime;
            this.num = num;
        }

        public boolean isTime;
        public int num;

    }
}
