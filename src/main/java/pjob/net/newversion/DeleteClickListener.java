/*
 * Handles a tap on one item's delete button. It reads the project id stored as the item layout's
 * tag and asks ProjectExperienceActivity to delete it with mode 0.
 */
package pjob.net.newversion;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

/**
 * 删除某条记录处理的回调方法
 *
 */
class DeleteClickListener implements OnClickListener {

	private final RelativeLayout itemLayout;
	private final ProjectExperienceActivity activity;
	DeleteClickListener(ProjectExperienceActivity activity,RelativeLayout itemLayout) {
		this.activity = activity;
		this.itemLayout=itemLayout;
	}
	@Override
	public void onClick(View v) {
		String projectId = itemLayout.getTag().toString();
		activity.deleteProjects(projectId, 0);
	}
	
}
