/*
 * Writes each load-progress report from the image loader for a preview photo to the log.
 */
package pjob.net.newversion;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import pjob.net.util.NetLogger;

/**
 * Logs how far a preview photo has loaded.
 */
class ImageProgressListener implements ImageLoadingProgressListener {
	final PhotoPreview activity;

	ImageProgressListener(PhotoPreview activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressUpdate(String imageUri, View view, int current, int total) {
		// With 512 of 2048 loaded, this logs "photo <uri>: 512/2048".
		NetLogger.logInfo("photo " + imageUri + ": " + current + "/" + total);
	}
}
