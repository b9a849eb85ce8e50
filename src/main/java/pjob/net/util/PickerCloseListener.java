/*
 * Closes the picker's popup when the surrounding container is clicked, and clears the reference so
 * the next show builds a new one.
 */
package pjob.net.util;

import android.view.View;

class PickerCloseListener implements View.OnClickListener {

	private final IndustryPicker owner;

	PickerCloseListener(IndustryPicker picker){	
		owner = picker;
	}

	@Override
	public void onClick(View v) {
		owner.itemPopupWindow.dismiss();
		owner.itemPopupWindow = null;
	}
}
