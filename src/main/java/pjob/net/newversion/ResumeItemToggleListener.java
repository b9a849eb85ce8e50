/*
 * A tap on a row first hides any visible delete buttons. Only when none is showing does it open
 * the edit page in editMode 0, or toggle the row's checkbox in editMode 1.
 */
package pjob.net.newversion;

import android.view.View;
import android.widget.CheckBox;
import pjob.net.R;

/**
 * 点击列表项，对单行显示删除按钮或勾选多选框
 */
class ResumeItemToggleListener implements View.OnClickListener {
	private final MyResumeWorkExMain activity;
	
	ResumeItemToggleListener(MyResumeWorkExMain activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.hasVisibleRowButton(activity.entryList)) {
			activity.hideRowButtons(activity.entryList);
		} else if (activity.editMode == 0) {
			// The tapped row's view id is what showEditPage receives, so each row's id must
			// identify its entry.
			activity.showEditPage(v.getId());
		} else if (activity.editMode == 1) {
			CheckBox checkBox = (CheckBox) v.findViewById(R.id.item_box);
			checkBox.toggle();
		}
	}
}
