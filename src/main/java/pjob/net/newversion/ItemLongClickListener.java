/*
 * A long press hides every visible delete button. When none is visible and the page is in mode 0,
 * it shows this item's own delete button instead.
 */
package pjob.net.newversion;

import android.view.View;
import android.view.View.OnLongClickListener;
import android.widget.Button;

import pjob.net.R;

/**
 * 条目长按监听器
 * 长按后单个显示页面中该条记录的删除按钮
 *
 */
class ItemLongClickListener implements OnLongClickListener {

	private final ProjectExperienceActivity activity;
	ItemLongClickListener(ProjectExperienceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {

		Button button = (Button) v.findViewById(R.id.delbutton);
		if (activity.anyButtonVisible(activity.listLayout)) {
			activity.hideDeleteButtons(activity.listLayout);
		} else {
			// 未进入编辑模式才能显示删除按钮
			if (activity.mode == 0) {
				button.setVisibility(View.VISIBLE);
			}
		}
		// Returning true consumes the long press, so the item's click listener does not also fire.
		return true;
	}

}
