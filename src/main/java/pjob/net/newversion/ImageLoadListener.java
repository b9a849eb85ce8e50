/*
 * Ties one image load in PhotoPreview to a ProgressBar. The bar is shown when loading starts and
 * hidden when the load completes or fails.
 */
package pjob.net.newversion;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import pjob.net.base.PrintApplication;

/**
 * The page's spinner runs while its photo loads; a loaded photo goes into the application's bitmap
 * cache, where PhotoPreview looks first (and saves from).
 */
class ImageLoadListener extends SimpleImageLoadingListener {
	final PhotoPreview activity;
	private final ProgressBar bar;

	ImageLoadListener(PhotoPreview activity, ProgressBar bar) {
		this.activity = activity;
		this.bar = bar;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		bar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		bar.setVisibility(View.GONE);
		// Cached under the image URI, so a later lookup by that same URI finds the bitmap without
		// loading it again.
		if (loadedImage != null) {
			PrintApplication.getInstance().putBitmap(imageUri, loadedImage);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// On failure only the spinner is hidden; nothing is cached and no message is shown.
		bar.setVisibility(View.GONE);
	}
}
