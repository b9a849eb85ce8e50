/*
 * Dismisses the picker when its outer layout is tapped and clears popupWindow, so the next
 * showPopup builds a new one.
 */
package pjob.net.util;

import android.view.View;

class PickerCancelListener implements View.OnClickListener{

	final JobCategoryPicker picker;
	
	PickerCancelListener(JobCategoryPicker picker){
		this.picker = picker;
	}
	
	@Override
	public void onClick(View v) {
		picker.popupWindow.dismiss();
		picker.popupWindow = null;
	}

}
