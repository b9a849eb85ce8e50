/*
 * Clears the picker's popupWindow on every dismissal, so showPopup's null check builds a fresh
 * popup next time.
 */
package pjob.net.util;

import android.widget.PopupWindow;

class PickerDismissListener implements PopupWindow.OnDismissListener{

	final JobCategoryPicker picker;
	
	PickerDismissListener(JobCategoryPicker picker){
		this.picker = picker;
	}
	
	@Override
	public void onDismiss() {
		picker.popupWindow = null;
	}

}
