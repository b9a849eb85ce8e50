/*
 * Highlights a project item while its checkbox is checked and restores the plain background when
 * it is unchecked. This happens only while the activity is in mode 1; in mode 0, checkbox changes
 * leave the background alone.
 */
package pjob.net.newversion;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;

import pjob.net.R;

/**
 * 条目勾选状态监听器
 *
 */
class ItemCheckListener implements OnCheckedChangeListener {

	private final RelativeLayout itemLayout;
	private final ProjectExperienceActivity activity;

	ItemCheckListener(ProjectExperienceActivity activity,RelativeLayout itemLayout) {
		this.activity = activity;
		this.itemLayout = itemLayout;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (activity.mode == 1) {
			if (isChecked){
				itemLayout.setBackgroundResource(R.drawable.listtwosel);
			}else{
				itemLayout.setBackgroundResource(R.drawable.listone);
			}
		}
	}
}
