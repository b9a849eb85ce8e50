/*
 * Event object with no fields, so only its class tells it apart from other events.
 */
package pjob.net.my.user.event;

public class FinishWxActivityEvent {
    public FinishWxActivityEvent() {
    }
}
