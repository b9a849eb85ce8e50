/*
 * One-method interface through which an implementer receives a Bundle.
 */
package pjob.net.listener;

import android.os.Bundle;

public interface BundleReceiver {
    void receive(Bundle bundle);
}
