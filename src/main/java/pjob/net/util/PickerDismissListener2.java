/*
 * Clears the picker's popup reference whenever the window is dismissed by any route, so show can
 * build and open it again.
 */
package pjob.net.util;

import android.widget.PopupWindow;

class PickerDismissListener2 implements PopupWindow.OnDismissListener {

	private final IndustryPicker owner;

	PickerDismissListener2(IndustryPicker picker) {
		owner = picker;
	}

	@Override
	public void onDismiss() {
		owner.itemPopupWindow = null;
	}

}
