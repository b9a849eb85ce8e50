/*
 * Callback handing its implementer an untyped List of results.
 */
package pjob.net.listener;

import java.util.List;

public interface ListCallback {
    void onResult(List resultList);
}
