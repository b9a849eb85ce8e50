/*
 * Keeps a reference to the post activity as a MarkerCallback; it declares no methods of its own.
 */
package pjob.net.newversion;

import pjob.net.listener.MarkerCallback;

class MyPostListener implements MarkerCallback {

		final ZhiyouMyPostActivity activity;

		MyPostListener(ZhiyouMyPostActivity _activity){
			activity = _activity;
		}
	}
