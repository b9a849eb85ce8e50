/*
 * Keeps a reference to the collection activity as a MarkerCallback; it declares no methods of its
 * own.
 */
package pjob.net.newversion;

import pjob.net.listener.MarkerCallback;

class MyCollectListener implements MarkerCallback {

	final ZhiyouMyCollectActivity activity;
	
	MyCollectListener(ZhiyouMyCollectActivity _activity){
		activity = _activity;
	}

}
