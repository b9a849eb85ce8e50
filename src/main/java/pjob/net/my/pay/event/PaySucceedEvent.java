/*
 * Groups two event types: a field-less marker that a payment finished, and one carrying a Boolean
 * flag.
 */
package pjob.net.my.pay.event;

/**
 * 支付成功的事件
 */

public class PaySucceedEvent {
    /**
     * 通知支付结果的Event消息
     */
    public static class PayFinishEvent {
        public PayFinishEvent() {
        }
    }

    public static class Succeed {
        public Boolean flag;

        public Succeed(Boolean flag) {
            super();
            this.flag = flag;
        }
    }

}
