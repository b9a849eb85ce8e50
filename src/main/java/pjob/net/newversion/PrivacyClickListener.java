/*
 * Maps taps in the privacy settings panel to MyResumeActivity. The option controls select partial,
 * public or hidden visibility, and the OK button saves through saveResume. The listener keeps no
 * selection of its own; the chosen option lives in the activity.
 */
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
     * Each radio button shares its option with its row, so tapping either one selects
     * the same privacy setting. Tapping the keyword input also selects partial.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Several ids lead to the same call, so a new control for an existing option only needs
        // another case here.
        switch (id) {
            case (R.id.my_resume_privacy_partial_radio):
                activity.selectPartial();
                break;
            case R.id.my_resume_privacy_keyword:
                activity.selectPartial();
                break;
            case (R.id.my_resume_privacy_public_radio):
                activity.selectPublic();
                break;
            case (R.id.my_resume_privacy_public):
                activity.selectPublic();
                break;
            case (R.id.my_resume_privacy_hidden_radio):
                activity.selectHidden();
                break;
            case (R.id.my_resume_privacy_hidden):
                activity.selectHidden();
                break;
            // The hide-company control selects the hidden option, while the keyword input above
            // selects partial.
            case R.id.qiuzhi_resume_secrecy_hide_company_zn:
                activity.selectHidden();
                break;
            // Of all these cases, only the OK button calls saveResume.
            case (R.id.my_resume_privacy_ok):
                activity.saveResume();
                break;
        }
    }
}
