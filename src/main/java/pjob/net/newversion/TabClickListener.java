/*
 * Handles the title bar and tab strip of MyResumeActivity. The left action closes the activity,
 * the two tab labels switch the pager, and the right action opens PreviewResumeActivity.
 */
package pjob.net.newversion;

import android.content.Intent;
import android.view.View;

import pjob.net.R;
import pjob.net.myresume.PreviewResumeActivity;

/**
 * Tab标签页的点击事件的监听器
 *
 */
class TabClickListener implements View.OnClickListener {
    final MyResumeActivity activity;

    TabClickListener(MyResumeActivity activity){
        this.activity = activity;
    }

    /**
     * The two tab labels map to pager pages 0 and 1. Ids with no case are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_action:
                activity.finish();
                break;

            case R.id.tv_tabLeft:
                activity.pager.setCurrentItem(0);
                break;
            case R.id.tv_tabRight:
                activity.pager.setCurrentItem(1);
                break;
            case R.id.right_action:
                // The intent carries no extras, so the preview screen gets no data from this
                // activity through it.
                activity.startActivity(new Intent(activity.activityContext,
                        PreviewResumeActivity.class));
                break;
        }
    }
}
