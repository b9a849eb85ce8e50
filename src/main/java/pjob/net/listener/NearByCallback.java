/*
 * Callback handing an untyped List to the implementer's loadNearBy.
 */
package pjob.net.listener;

import java.util.List;

public interface NearByCallback {
	public void loadNearBy(List list);
}
