/*
 * Carries no data, so the type itself is the whole message.
 */
package pjob.net.company.position.event;

public class DismissBottomEvent {
}
