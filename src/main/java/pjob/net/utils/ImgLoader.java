/*
 * Wraps the Universal Image Loader behind a lazily created singleton. The first getInstance call
 * initialises the library's shared ImageLoader with a default configuration built from the
 * application context. Every display, load and cache method then works through that one static
 * loader. The displayImg overloads all end in the six-argument version, which builds per-call
 * DisplayImageOptions, and the loadImage variants add caller listeners. shutdown tears the loader
 * down and clears both statics, so the next getInstance initialises it again.
 */
package pjob.net.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import pjob.net.base.PrintApplication;

/**
 * @ClassName: ImgLoader
 * @Description:图片加载封装类
 * 
 */
public class ImgLoader {

	private static ImgLoader imgLoader;
	private static ImageLoader coreImageLoader;

	/**
	 * Creation is lazy and unsynchronised; the constructor runs only while imgLoader is null, that
	 * is on first use or after shutdown.
	 */
	public static ImgLoader getInstance() {
		if (imgLoader == null) {
			imgLoader = new ImgLoader();
		}
		return imgLoader;
	}

	private ImgLoader() {
		// Initialisation failures are only logged and the instance is still returned;
		// coreImageLoader may already hold the library singleton even when init failed.
		try {
			coreImageLoader = ImageLoader.getInstance();
			ImageLoaderConfiguration configuration = ImageLoaderConfiguration
					.createDefault(PrintApplication.getInstance());
			coreImageLoader.init(configuration);
		} catch (Exception e) {
			Logger.e(e.toString());
		}

	}

	/**
	 * Clearing imgLoader as well as coreImageLoader makes the next getInstance build a fresh
	 * wrapper and run init on the library again.
	 */
	public static void shutdown() {
		if (coreImageLoader != null) {
			coreImageLoader.stop();
			coreImageLoader.destroy();
			coreImageLoader = null;
			imgLoader = null;
		}
	}


	/**
	 * Defaults are full-colour bitmaps, disk caching on and no rounding.
	 */
	public void displayImg(String url, ImageView img, int defResource) {
		displayImg(url, img, defResource, false, true, 0);
	}

	public void displayImg(String url, ImageView img, int defResource, int rounded) {
		displayImg(url, img, defResource, false, true, rounded);
	}
	/**
	 * The placeholder is applied whatever defResource is, and no loading placeholder is set.
	 * onImgLoadingProgress is called on every progress update, so it must be non-null whenever the
	 * library reports progress.
	 */
	public void loadImage(String url, ImageView img, int defResource,SimpleImageLoadingListener listener,final OnImgLoadingProgress onImgLoadingProgress) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageForEmptyUri(defResource);
		builder.showImageOnFail(defResource);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		coreImageLoader.displayImage(url, img, builder.build(), listener, new ImageLoadingProgressListener() {
			@Override
			public void onProgressUpdate(String imageUri, View view, int current, int total) {
				onImgLoadingProgress.onProgressUpdate(imageUri, view, current, total);
			}
		});
	}

	public interface OnImgLoadingProgress{
		public void onProgressUpdate(String imageUri, View view, int current, int total);
	}
	public void loadImage(String url, ImageView img, int defResource,
			SimpleImageLoadingListener listener) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		// Placeholders are set only for a positive resource id; with 0, nothing is shown for an
		// empty URI or a failed load.
		if (defResource > 0) {
			builder.showImageForEmptyUri(defResource);
			builder.showImageOnFail(defResource);
		}
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		coreImageLoader.displayImage(url, img, builder.build(), listener);
	}

	/**
	 * @param url
	 *            图片加载路径
	 * @param img
	 *            图片显示控件
	 * @param defResource
	 *            加载中的默认图片
	 * @param rgblow
	 *            颜色低的省内存(一般不用)
	 * @param diskcachhe
	 *            是否缓存在sd卡中（一般用于一些固定图标，加载快，省流量）
	 * @param rounded
	 *            是否圆角 0:没有圆角，>0,设置圆角幅度
	 */
	public void displayImg(String url, ImageView img, int defResource,
			boolean rgblow, boolean diskcachhe, int rounded) {
		try {
			DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
			builder.showImageForEmptyUri(defResource); // 设置图片Uri为空或是错误的时候显示的图片
			builder.showImageOnFail(defResource); // 设置图片加载或解码过程中发生错误显示的图片
			// The same resource shows during download, for an empty URI and on failure.
			builder.showImageOnLoading(defResource);// 设置图片在下载期间显示的图片			
			builder.cacheInMemory(true);
			builder.cacheOnDisk(diskcachhe);
			// RGB_565 stores 2 bytes per pixel instead of 4, so a 100x100 image takes 20,000 bytes
			// rather than 40,000, and alpha is lost.
			if (rgblow) {
				builder.bitmapConfig(Bitmap.Config.RGB_565);
			}
			// The value is passed to RoundedBitmapDisplayer as the corner radius in pixels; 0 or
			// less keeps square corners.
			if (rounded > 0) {
				builder.displayer(new RoundedBitmapDisplayer(rounded));
			}
			coreImageLoader.displayImage(url, img, builder.build());
		} catch (Exception e) {
			Logger.e("--displayImg", e.toString());
		}

	}

	/**
	 * 
	 * @param url
	 * @return
	 * @TODO: 加载网络图片
	 */
	public Bitmap getUrlBitmap(String url) {
		Bitmap bitmap = null;
		try {
			// Blocks the calling thread until the image has loaded or failed; any exception yields
			// null.
			bitmap = coreImageLoader.loadImageSync(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	/**
	 * 清理内存缓存
	 */
	public void clearMemory(){
		// The null check lets this run after shutdown.
		if (coreImageLoader !=null)
			coreImageLoader.clearMemoryCache();
	}
}
