/*
 * Routes taps on the floating menu's seven buttons (skill, certificate, language, photo, load,
 * save and share) to the matching MyResumeActivity methods, and ignores any other view id.
 */
package pjob.net.newversion;

import android.view.View;

import pjob.net.R;

/**
 * 悬浮菜单点击事件的监听器
 *
 */
class MenuClickListener implements View.OnClickListener {
    final MyResumeActivity activity;

    MenuClickListener(MyResumeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each case makes one activity call and breaks. The listener holds no state besides the
        // activity, so one instance can serve every menu button.
        switch (v.getId()) {
            case R.id.skillMenuBtn:
                activity.onSkillNoData();
                break;
            case R.id.certificateMenuBtn:
                activity.onCertNoData();
                break;
            case R.id.languageMenuBtn:
                activity.onLanguageNoData();
                break;
            case R.id.photoMenuBtn:
                activity.onPhotoNoData();
                break;
            case R.id.loadMenuBtn:
                activity.onLoadNoData();
                break;
            case R.id.saveMenuBtn:
                activity.onSaveNoData();
                break;
            case R.id.shareMenuBtn:
                activity.onShareNoData();
                break;
        }
    }
}
