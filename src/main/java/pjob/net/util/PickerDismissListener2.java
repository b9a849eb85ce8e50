package pjob.net.util;

import android.widget.PopupWindow;

class PickerDismissListener2 implements PopupWindow.OnDismissListener {

	private final IndustryPicker owner;

	PickerDismissListener2(IndustryPicker popupTimePicker) {
		owner = popupTimePicker;
	}

	@Override
	public void onDismiss() {
		owner.itemPopupWindow = null;
	}

}
