/*
 * Callback through which the caller reports an integer index.
 */
package pjob.net.listener;

public interface IndexCallback {
    void onIndex(int index);
}
