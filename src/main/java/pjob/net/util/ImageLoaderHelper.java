/*
 * Wraps Universal Image Loader behind a lazily created singleton. The first getInstance
 * initializes the library's shared ImageLoader with the default configuration from the application
 * instance. Display calls build their options per call, and release tears the loader down. The
 * instance and the loader reference are static and are cleared together, so a getInstance after
 * release initializes again from scratch.
 */
package pjob.net.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import pjob.net.base.PrintApplication;

public class ImageLoaderHelper{
	private static ImageLoaderHelper instance;
	private static ImageLoader imageLoader;
	
	private ImageLoaderHelper(){
		try{
			imageLoader = ImageLoader.getInstance();
			// An exception during initialization is only logged, and the helper instance is still
			// created.
			imageLoader.init(ImageLoaderConfiguration.createDefault(PrintApplication.getInstance()));
		}catch(Exception e){
			NetLogger.logError(e.toString());
		}
	}
	
	public static ImageLoaderHelper getInstance(){
		if(instance==null)
			instance = new ImageLoaderHelper();
		return instance;
	}
	
	/**
	 * Does nothing if the loader was never created; otherwise both static fields end up null.
	 */
	public static void release(){
		if(imageLoader!=null){
			imageLoader.stop();
			imageLoader.destroy();
			imageLoader = null;
			
			instance = null;
		}
	}
	
	/**
	 * Uses the full method's defaults: normal bitmap config, disk cache on and square corners.
	 */
	public void display(String url,ImageView imageView,int defaultResourceId){
		displayWithOptions(url, imageView, defaultResourceId, false, true, 0);
	}
	
	/**
	 * One resource id serves as the placeholder for an empty URL, a failed load and the loading
	 * period. Memory caching is always on, and a roundedPixels of zero or less leaves the corners
	 * square.
	 */
	public void displayWithOptions(String url,ImageView imageView,int defaultResourceId, boolean rgb565, boolean cacheOnDisc, int roundedPixels){
		try{
			DisplayImageOptions.Builder rawBuilder = new DisplayImageOptions.Builder();
			rawBuilder.showImageForEmptyUri(defaultResourceId);
			rawBuilder.showImageOnFail(defaultResourceId);
			rawBuilder.showImageOnLoading(defaultResourceId);
			
			rawBuilder.cacheInMemory(true);
			rawBuilder.cacheOnDisk(cacheOnDisc);
			
			if(rgb565)
				rawBuilder.bitmapConfig(Bitmap.Config.RGB_565);
			
			if(roundedPixels>0)
				rawBuilder.displayer(new RoundedBitmapDisplayer(roundedPixels));
		
			imageLoader.displayImage(url,imageView, rawBuilder.build());
		}catch(Exception e){
			NetLogger.logErrorWithTag("--displayImg", e.toString());
		}
	}
	
	
	public void clearMemoryCache(){
		if(imageLoader!=null)
			imageLoader.clearMemoryCache();
	}
	
}
