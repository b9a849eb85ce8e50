/*
 * Caches each loaded image under the single fixed key "user_head_photo". Every successful load
 * therefore replaces the previous head photo in the cache, and null bitmaps are skipped.
 */
package pjob.net.newversion;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import pjob.net.base.PrintApplication;

/**
 * Keeps the loaded head photo in the application's bitmap cache, where loadHeadPhoto looks first.
 */
class ImageLoaderDisplayListener extends SimpleImageLoadingListener {

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			PrintApplication.getInstance().putBitmap("user_head_photo", loadedImage);
		}
	}
}
