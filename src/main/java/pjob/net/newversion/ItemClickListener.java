/*
 * Routes a tap on a project item. If any delete button is showing, the tap only hides them all;
 * otherwise the activity's mode decides the action.
 */
package pjob.net.newversion;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import pjob.net.R;

/**
 * 条目点击监听器
 *
 */
class ItemClickListener implements OnClickListener {

	private final ProjectExperienceActivity activity;
	
	ItemClickListener(ProjectExperienceActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {

		if (activity.anyButtonVisible(activity.listLayout)) {
			activity.hideDeleteButtons(activity.listLayout);
		} else {
			if (activity.mode == 0) {
				// populateList set the row's id to its list index, so the id selects the matching
				// project.
				activity.openProjectEditor(v.getId());
			} else if (activity.mode == 1) {
				CheckBox box = (CheckBox) v.findViewById(R.id.checkbox);
				box.toggle();
			}
		}
	}

}
