/*
 * Provides screen-size and dp-to-pixel helpers, network checks, and text decoration. Face tokens
 * written as ":name:" become image spans, and web addresses become URL spans. buildEmojiText and
 * applyEmojiSpans share the same matching and scaling and look each token up in the face map held
 * by PrintApplication; the first builds a new SpannableString, the second decorates one in place.
 * addLinkSpans also works in place on the string it is given.
 */
package pjob.net.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pjob.net.base.PrintApplication;

public class UiUtils {
	public static String appStoreUrl="http://www.jobsite.example/mobile/appstore.html";
	public static String aboutUsUrl="http://www.jobsite.example/mobile/aboutus_app.html";
	public static String cultureUrl="http://www.jobsite.example/mobile/culture.html";
	public static String contactUrl="http://www.jobsite.example/mobile/contact.html";
	/**
	 * Lazy match from one colon to the next with no whitespace between, so "a :smile: b" yields
	 * ":smile:" and "::" alone never matches.
	 */
	private static final Pattern emojiPattern = Pattern.compile("\\:(\\S+?)\\:");

	private static final Pattern linkPattern = Pattern.compile(
			"(((http|ftp|https|file)://)|((?<!((http|ftp|https|file)://))www\\.))"
					+ ".*?(?=(&nbsp;|\\s|\u3000|<br />|$|[<>]|[\u4e00-\u9fa5]|\\)|）|,|，))");

	public static int getScreenWidth(Activity activity) {
		int widthPixels;
		if (activity == null)
			widthPixels = 0; // Setting the default value
		else {
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			widthPixels = metrics.widthPixels;
		}

		return widthPixels;
	}

	/**
	 * dip转换成像素
	 */
	public static int dpToPx(Context mContext, float dp) {
		// Rounds to nearest by adding 0.5 before truncating, so density 1.5 and 3 dp give 4.5 +
		// 0.5 = 5 px.
		return (int) (mContext.getResources().getDisplayMetrics().density * dp + 0.5f);
	}

	public static void showMessage(Context ctx, final String message) {
	}

	/**
	 * 检查网络状况
	 * 
	 * @param ctx
	 * @return true 网络良好 false 网络异常
	 */
	public static boolean isNetworkAvailable(Context ctx) {
		// True unless hasActiveNetwork finds no active network.
		boolean bResult = true;
		if (!hasActiveNetwork(ctx)) {
			bResult = false;
			showMessage(ctx, "无网络连接...");
		}

		return bResult;
	}

	/**
	 * dip转换成像素
	 * 
	 * @param dip
	 * @return
	 */
	public static float dipToFloatPx(Context mContext, float dip) {
		float pixels = dip;
		// Returns the dip value unchanged if the conversion throws.
		try {
			pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, mContext.getResources()
					.getDisplayMetrics());
		} catch (Exception e) {
		}
		return pixels;
	}

	public static boolean hasActiveNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		// Only checks that an active network exists, not that it is available as
		// HttpUtils.checkActiveNetwork does.
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null) {
			return false;
		}
		return true;
	}

	public static SpannableString buildEmojiText(Context mContext, String text, boolean factor) {
		// A text that both starts and ends with ":" gets a trailing space, so ":smile:" becomes
		// ":smile: " before matching.
		if (text.startsWith(":") && text.endsWith(":")) {
			text += " ";
		}

		SpannableString mEmojiText = SpannableString.valueOf(text);

		Matcher matcher = emojiPattern.matcher(mEmojiText);

		while (matcher.find()) {
			String keyCode = matcher.group(0);
			int start = matcher.start();
			int end = matcher.end();
			// Matches of 40 characters or more are skipped and stay as plain text.
			if (end - start >= 40) {
				continue;
			}
			// The whole token, colons included, is the key into the face map, and unknown tokens
			// stay text.
			if (PrintApplication.getInstance().getFaceMap().containsKey(keyCode)) {
				int resId = PrintApplication.getInstance().getFaceMap().get(keyCode);
				Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), resId);
				if (null != bitmap) {
					// With factor set, the face is rescaled to an 18 dp square: at density 2 that
					// is (int)(2*18+0.5) = 36 px, so a 48×48 bitmap scales by 0.75 each way.
					if (factor) {
						int wi = bitmap.getWidth();
						int hi = bitmap.getHeight();
						int newWidth = dpToPx(mContext, 18);
						int newHeight = dpToPx(mContext, 18);
						float scaleWidth = ((float) newWidth) / wi;
						float scaleHeight = ((float) newHeight) / hi;
						Matrix matrix = new Matrix();
						matrix.postScale(scaleWidth, scaleHeight);
						Bitmap bit = Bitmap.createBitmap(bitmap, 0, 0, wi, hi, matrix, true);
						mEmojiText.setSpan(new ImageSpan(mContext, bit, ImageSpan.ALIGN_BASELINE), start, end,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

					} else {
						mEmojiText.setSpan(new ImageSpan(mContext, bitmap, ImageSpan.ALIGN_BASELINE), start, end,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
		}

		return mEmojiText;
	}

	public static SpannableString addLinkSpans(SpannableString origin){
		try {

			if(origin != null){
				Matcher matcher = linkPattern.matcher(origin);
				while(matcher.find()){
					int start = matcher.start();
					int end = matcher.end();
					String url = matcher.group();
					if(url.startsWith("www.")){
						url = "http://" + url;
					}
					URLSpan span = new URLSpan(url);
					origin.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		} catch (Exception e) {
			// Errors are logged, and the string is returned with whatever spans were added before
			// the failure.
			NetLogger.logError(e.toString());
		}
		return origin;
	}

	public static void applyEmojiSpans(Context mContext,SpannableString lblValue, boolean factor) {
		// Same matching and scaling as buildEmojiText, but spans go onto lblValue itself, without
		// the trailing-space step, and any exception is only printed.
		try {
			Matcher matcher = emojiPattern.matcher(lblValue);
			while (matcher.find()) {
				String keyCode = matcher.group(0);
				int start = matcher.start();
				int end = matcher.end();
				if (end - start >= 40) {
					continue;
				}
				if (PrintApplication.getInstance().getFaceMap().containsKey(keyCode)) {
					int resId = PrintApplication.getInstance().getFaceMap().get(keyCode);
					Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), resId);
					if (null != bitmap) {
						if (factor) {
							int wi = bitmap.getWidth();
							int hi = bitmap.getHeight();
							int newWidth = dpToPx(mContext, 18);
							int newHeight = dpToPx(mContext, 18);
							float scaleWidth = ((float) newWidth) / wi;
							float scaleHeight = ((float) newHeight) / hi;
							Matrix matrix = new Matrix();
							matrix.postScale(scaleWidth, scaleHeight);
							Bitmap bit = Bitmap.createBitmap(bitmap, 0, 0, wi, hi, matrix, true);
							lblValue.setSpan(new ImageSpan(mContext, bit, ImageSpan.ALIGN_BASELINE), start, end,
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

						} else {
							lblValue.setSpan(new ImageSpan(mContext, bitmap, ImageSpan.ALIGN_BASELINE), start, end,
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
