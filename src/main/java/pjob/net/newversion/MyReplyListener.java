/*
 * Implements MarkerCallback for the reply-list activity and keeps a reference to it; it declares
 * no methods of its own.
 */
package pjob.net.newversion;

import pjob.net.listener.MarkerCallback;

class MyReplyListener implements MarkerCallback {
	final ZhiyouMyReplyActivity activity;

	MyReplyListener(ZhiyouMyReplyActivity _activity) {
		this.activity=_activity;
	}

	
}
