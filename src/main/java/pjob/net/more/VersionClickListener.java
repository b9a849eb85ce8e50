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
		case R.id.check_version: {
			// Both buttons route here; the activity does the update check and shows results
			// through its update listener.
			activity.checkUpdate();
			break;
		}
		// Raw resource id compared as is; it only matches while the generated id for that view
		// keeps this value.
		case 2131165517: {
			activity.finish();
			break;
		}
        case R.id.check_version_number : {
		    activity.onVersionNumberClicked();
		    break;
		}
		default :
		    break;
		}
	}
}
