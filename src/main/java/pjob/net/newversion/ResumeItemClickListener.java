/*
 * Deletes a single work-experience row: the row layout's tag holds the entry id, which goes to
 * deleteWorkExperience with mode 0. Mode 0 is the single-row counterpart of the confirm button's
 * mode 1.
 */
package pjob.net.newversion;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

/** “删除”按钮点击监听 */
class ResumeItemClickListener implements View.OnClickListener {
	private final MyResumeWorkExMain activity;
	private final RelativeLayout layout;
	
	ResumeItemClickListener(MyResumeWorkExMain activity,RelativeLayout layout){
		this.activity = activity;
		this.layout = layout;
	}
	
	@Override
	public void onClick(View v) {
		Log.i("MyResumeWorkExMain====>>", "Current relativeLayout's id is:"
				+ layout.getTag().toString());
		activity.deleteWorkExperience(layout.getTag().toString(), 0);
	}
}
