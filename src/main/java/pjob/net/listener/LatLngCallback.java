/*
 * Callback delivering a Baidu map LatLng point to its implementer.
 */
package pjob.net.listener;

import com.baidu.mapapi.model.LatLng;

public interface LatLngCallback {
	void onLocate(LatLng point);
}
