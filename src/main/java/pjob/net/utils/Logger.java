/*
 * Thin switch over android.util.Log. Every method writes only while the public static isDebug flag
 * is true, and each one prefixes the message with "pjob.net:". The overloads differ only in the
 * tag: the fixed TAG, the given class's full name, or a caller-supplied string. For example,
 * e("x") logs tag "pjob.net" with message "pjob.net:x".
 */
package pjob.net.utils;

import android.util.Log;

public class Logger {
	public static boolean isDebug = true;
	private static final String TAG = "pjob.net";

	public static void i(String msg) {
		if (isDebug)
			Log.i(TAG, TAG + ":" + msg);
	}

	public static void d(String msg) {
		if (isDebug)
			Log.d(TAG, TAG + ":" + msg);
	}

	public static void e(String msg) {
		if (isDebug)
			Log.e(TAG, TAG + ":" + msg);
	}

	public static void v(String msg) {
		if (isDebug)
			Log.v(TAG, TAG + ":" + msg);
	}

	public static void w(String msg) {
		if (isDebug)
			Log.w(TAG, TAG + ":" + msg);
	}

	/**
	 * The tag is the fully qualified class name, e.g. pjob.net.utils.ImgLoader.
	 */
	public static void i(Class<?> _class, String msg) {
		if (isDebug)
			Log.i(_class.getName(), TAG + ":" + msg);
	}

	public static void d(Class<?> _class, String msg) {
		if (isDebug)
			Log.d(_class.getName(), TAG + ":" + msg);
	}

	public static void e(Class<?> _class, String msg) {
		if (isDebug)
			Log.e(_class.getName(), TAG + ":" + msg);
	}

	public static void v(Class<?> _class, String msg) {
		if (isDebug)
			Log.v(_class.getName(), TAG + ":" + msg);
	}

	public static void w(Class<?> _class, String msg) {
		if (isDebug)
			Log.w(_class.getName(), TAG + ":" + msg);
	}

	/**
	 * Calls with two strings resolve to these overloads, so the first argument becomes the tag,
	 * not part of the message.
	 */
	public static void v(String tag, String msg) {
		if (isDebug)
			Log.v(tag, TAG + ":" + msg);
	}

	public static void d(String tag, String msg) {
		if (isDebug)
			Log.d(tag, TAG + ":" + msg);
	}

	public static void i(String tag, String msg) {
		if (isDebug)
			Log.i(tag, TAG + ":" + msg);
	}

	public static void w(String tag, String msg) {
		if (isDebug)
			Log.w(tag, TAG + ":" + msg);
	}
	public static void e(String tag, String msg) {
		if (isDebug)
			Log.e(tag, TAG + ":" + msg);
	}
}
