/*
 * Click handler that closes its IndustryPicker only when the clicked view is the cancel view;
 * clicks on any other view are ignored.
 */
package pjob.net.util;

import android.view.View;

import pjob.net.R;

class PickerCancelListener2 implements View.OnClickListener {

	private final IndustryPicker owner;

	PickerCancelListener2(IndustryPicker picker) {
		owner = picker;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.datetimeOk && v.getId() == R.id.datetimeCancel) {
			owner.dismiss();
		}
	}
}
