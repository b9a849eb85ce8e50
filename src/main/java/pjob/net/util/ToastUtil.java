package pjob.net.util;

import android.content.Context;
import android.widget.Toast;

import pjob.net.base.PrintApplication;

public class ToastUtil {
	private static Toast toast = null;
	public static void showToast(Context ctx,String resId){
		Toast.makeText(PrintApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
	}
}
