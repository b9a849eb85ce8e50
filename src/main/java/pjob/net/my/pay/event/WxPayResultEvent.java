/*
 * Event carrying one boolean payment outcome, fixed at construction and read through isPaySuccess.
 */
package pjob.net.my.pay.event;

public class WxPayResultEvent {
    private boolean isPaySuccess;
    public WxPayResultEvent(boolean isPaySuccess) {
        this.isPaySuccess = isPaySuccess;
    }
    public boolean isPaySuccess() {
        return isPaySuccess;
    }
}
