/*
 * Routes clicks from the version screen to the activity: one button checks for updates, one closes
 * the screen and one shows the update log, and any other view id is ignored.
 */
package pjob.net.more;

import android.view.View;

import pjob.net.R;

// 处理检测新版本按钮和返回按钮
class VersionClickListener implements View.OnClickListener {
    final VersionNumberActivty activity;
    
    VersionClickListener(VersionNumberActivty versionActivity){
        activity = versionActivity;
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        // 按下检测新版本按钮，检查更新
		case R.id.update_button: {
			activity.checkForUpdates();
			break;
		}
		case R.id.returnbutton: {
			activity.finish();
			break;
		}
        case R.id.update_log_button : {
		    activity.showUpdateLog();
		    break;
		}
		default :
		    break;
		}
	}
}
