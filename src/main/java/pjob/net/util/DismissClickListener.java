/*
 * Closes the picker's popup when its bar is tapped and drops the picker's reference so the next
 * show() builds a new one.
 */
package pjob.net.util;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final DropdownPicker picker;
	
	DismissClickListener(DropdownPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		picker.pw.dismiss();
		picker.pw = null;
	}
}
