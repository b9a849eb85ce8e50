package pjob.net.newversion;

import android.view.View;

import pjob.net.R;

/**
 * 简历模板中各模块的点击事件的监听器
 *
 */
class SectionClickListener implements View.OnClickListener {

    final MyResumeActivity activity;

    SectionClickListener(MyResumeActivity activity){
        this.activity = activity;
    }

    /**
     * Each section id forwards to one activity method. section_money maps to openEduMain and
     * section_foreign to openWorkExMain, so keep those pairs together when renaming.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.section_basic:
                activity.openBasicInfo();
                break;

            case R.id.section_occupation:
                activity.openOccupationEdit();
                break;

            case R.id.section_money:
                activity.openEduMain();
                break;

            case R.id.section_foreign:
                activity.openWorkExMain();
                break;

            case R.id.section_extra:
                activity.openExtraSectionPage();
                break;

            case R.id.section_superiority:
                activity.openSuperiority();
                break;

            case R.id.schedule_void:
                activity.openResumePreview();
                break;

            // The status row only shows or hides the privacy panel and opens no page.
            case R.id.statusLayout:
                activity.togglePrivacyPanel();
                break;
        }
    }
}
