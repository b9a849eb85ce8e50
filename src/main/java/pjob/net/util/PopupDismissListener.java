/*
 * Clears the picker's popup reference whenever the popup closes, so show() can build a new one.
 */
package pjob.net.util;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

	final DropdownPicker picker;
	
	PopupDismissListener(DropdownPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onDismiss() {
		picker.pw = null;
	}
}
