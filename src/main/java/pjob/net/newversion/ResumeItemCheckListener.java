/*
 * Keeps a row's background in step with its checkbox while batch mode is on.
 */
package pjob.net.newversion;

import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import pjob.net.R;

/** 多选状态下根据勾选状态切换列表项背景 */
class ResumeItemCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final MyResumeWorkExMain activity;
	private final RelativeLayout layout;
	
	ResumeItemCheckListener(MyResumeWorkExMain activity,RelativeLayout layout){
		this.activity = activity;
		this.layout = layout;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Changes are ignored outside editMode 1. When batch mode is left, ResumeMainClickListener
		// sets editMode to 0 before unchecking the rows, so it resets their backgrounds itself.
		if (activity.editMode == 1) {
			if (isChecked) {
				layout.setBackgroundResource(R.drawable.bg_item_pressed);
			} else {
				layout.setBackgroundResource(R.drawable.bg_item);
			}
		}
	}
}
