/*
 * Small centered dialogs sized in density-independent units. The two-argument form shows a waiting
 * message, and ChangePasswordDialog uses it while its request runs.
 */
package pjob.net.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import pjob.net.R;

public class MessageDialog extends Dialog {
	private static int base_width = 160;
	private static int base_height = 120;

	// gravity and offsetX are not used
	public MessageDialog(Context context, int gravity, int offsetX, int layoutResId, int themeResId) {
		super(context, themeResId);
		this.setContentView(layoutResId);
		Window dialogWindow = this.getWindow();

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		float scale = getScreenDensity(context);
		// 180 by 90 scaled by density, e.g. density 2.0 gives 360 by 180 px.
		lp.width = (int) (180.0F * scale);
		lp.height = (int) (scale * 90.0F);

		lp.gravity = Gravity.CENTER;

		dialogWindow.setAttributes(lp);
	}

	/**
	 * Puts showinfo into the waitdialog layout's info view. Unlike the other constructor, it also
	 * ignores touches outside the window.
	 */
	public MessageDialog(final Context context, String showinfo) {
		super(context, R.style.Theme_Dialog);
		this.setContentView(R.layout.waitdialog);
		TextView infotext = (TextView) findViewById(R.id.info);
		infotext.setText(showinfo);

		Window dialogWindow = this.getWindow();

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		float scale = getScreenDensity(context);
		lp.width = (int) (180.0F * scale);
		lp.height = (int) (scale * 90.0F);

		lp.gravity = Gravity.CENTER;

		dialogWindow.setAttributes(lp);
		this.setCanceledOnTouchOutside(false);
	}

	private float getScreenDensity(Context cont) {
		return cont.getResources().getDisplayMetrics().density;
	}
}
