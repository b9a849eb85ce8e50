/*
 * Shows an indeterminate, non-cancelable progress dialog, either by configuring the given
 * ProgressDialog or, when that is null, by creating one the caller never receives.
 */
package pjob.net.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 
 * 显示等待框
 */
public class ShowProgressDialog {

	public static void showDilog(Context context, String message,
			String hintString, ProgressDialog progressDialog) {
		if (progressDialog == null) {
			ProgressDialog.show(context, hintString, message,
					true, false);
			return;
		}
		progressDialog.setTitle(hintString);
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.show();

	}
}
