/*
 * Shows a short toast with the given text, always through the application context rather than the
 * caller's.
 */
package pjob.net.util;

import android.content.Context;
import android.widget.Toast;

import pjob.net.base.PrintApplication;

public class ToastUtil {
	private static Toast toast = null;
	public static void showToast(Context ctx,String text){
		Toast.makeText(PrintApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
	}
}
