/*
 * Interface with no methods, so implementing it adds no behaviour.
 */
package pjob.net.listener;

public interface MarkerCallback {
}
