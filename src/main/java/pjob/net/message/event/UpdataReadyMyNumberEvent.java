/*
 * Empty event type with no fields, so its class alone carries meaning.
 */
package pjob.net.message.event;

public class UpdataReadyMyNumberEvent {

}
