/*
 * Single-method callback handing a Bundle; callers shown here pass null.
 */
package pjob.net.listener;

import android.os.Bundle;

public interface BundleCallback {
	void receive(Bundle bundle);
}
