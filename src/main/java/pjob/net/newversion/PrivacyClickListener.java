package pjob.net.newversion;

import android.view.View;

import pjob.net.R;

/**
 * 隐私设置界面的点击事件的监听器
 *
 */
class PrivacyClickListener implements View.OnClickListener {
    final MyResumeActivity activity;

    PrivacyClickListener(MyResumeActivity activity){
        this.activity = activity;
    }

    /**
     * Each radio button shares its option with its description view, so tapping either one selects
     * the same privacy setting. Tapping the keyword input also selects partial.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case (R.id.keywordRadio):
                activity.selectPartial();
                break;
            case R.id.keywordInput:
                activity.selectPartial();
                break;
            case (R.id.completeRadio):
                activity.selectPublic();
                break;
            case (R.id.publicDesc):
                activity.selectPublic();
                break;
            case (R.id.hideRadio):
                activity.selectHidden();
                break;
            case (R.id.hideDesc):
                activity.selectHidden();
                break;
            case 2131166091:
                activity.selectHidden();
                break;
            // Only this button sends the chosen settings to the server.
            case (R.id.savePrivacyBtn):
                activity.saveResume();
                break;
        }
    }
}
