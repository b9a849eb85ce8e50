/*
 * Hides the soft keyboard when a touch lands outside the EditText that has focus.
 * hideInputMethodPad finds the focused view inside parentView and asks isShouldHideInput whether
 * the event lies outside it. It then hides the keyboard through the window token of parentView.
 */
package pjob.net.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘管理
 * 
 */
public class InputMethodUtils {
	public static void hideInputMethodPad(Context context, View parentView,
			MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		boolean isShouldHide = false;
		View focusView = parentView.findFocus();
		isShouldHide = InputMethodUtils.isShouldHideInput(focusView, event);
		if (imm != null && isShouldHide) {
			imm.hideSoftInputFromWindow(parentView.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 判断触摸位置是否在当前输入框之外，以决定是否隐藏输入法
	 * 
	 * @param v
	 * @param ev
	 * @return
	 */
	public static boolean isShouldHideInput(View v, MotionEvent ev) {
		boolean isShouldHide = false;
		// When the focused view is null or not an EditText, this never asks to hide.
		if (v != null && v instanceof EditText) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			// The comparisons are strict, so a touch exactly on an edge counts as outside. The top
			// edge is extended 15 pixels upward: with top 200, y 190 is inside and y 185 is
			// outside.
			if (!(ev.getX() > left && ev.getX() < right && ev.getY() > top - 15
					&& ev.getY() < bottom)) {
				isShouldHide = true;
			}
		}
		return isShouldHide;
	}
}
