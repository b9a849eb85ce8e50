/*
 * Consumes every long press on a row by returning true, so the tap listener does not also fire.
 */
package pjob.net.newversion;

import android.view.View;
import android.widget.Button;
import pjob.net.R;

/** 长按列表项：已有显示的删除按钮时将其隐藏，浏览状态下显示本行的删除按钮 */
class ResumeLongClickListener implements View.OnLongClickListener {
	private final MyResumeWorkExMain activity;
	
	ResumeLongClickListener(MyResumeWorkExMain activity){
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		Button deleteButton = (Button) v.findViewById(R.id.deletebutton);
		if (activity.hasVisibleRowButton(activity.entryList)) {
			activity.hideRowButtons(activity.entryList);
		} else if (activity.editMode == 0) {
			// In editMode 1 a long press with no visible button does nothing, so single delete
			// buttons never appear during batch selection.
			deleteButton.setVisibility(View.VISIBLE);
		}	
		return true;
	}
}
