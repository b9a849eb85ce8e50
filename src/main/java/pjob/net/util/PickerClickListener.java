/*
 * Handles the picker's confirm and cancel buttons by view id. Confirm copies the tree adapter's
 * selected values into the target's text and its selected names into the tag, then dismisses.
 * Cancel only dismisses.
 */
package pjob.net.util;

import android.view.View;

import pjob.net.R;

class PickerClickListener implements View.OnClickListener{

	final JobCategoryPicker picker;
	
	PickerClickListener(JobCategoryPicker picker){
		this.picker = picker;
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.category_confirm){
			// With no tree adapter, which is flat-list mode where confirm is hidden, confirm does
			// nothing.
			if(picker.treeAdapter != null){
				if(picker.targetView != null){
					picker.targetView.setText(picker.treeAdapter.getSelectedValues());
					picker.targetView.setTag(picker.treeAdapter.getSelectedNames());
				}
				picker.dismissPopup();
			}
		}
		else if(v.getId() == R.id.category_cancel){
			picker.dismissPopup();
		}
	}

}
