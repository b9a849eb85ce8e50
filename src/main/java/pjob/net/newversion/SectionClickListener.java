/*
 * Forwards taps on the resume template's section rows to MyResumeActivity, one activity method per
 * view id. The status row toggles the privacy panel instead of opening a page. The listener holds
 * only the activity reference, so a single instance can serve every row.
 */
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
     * Each section row of MyResumeActivity's first page, and the preview row of its second page,
     * forwards to one activity method.
     */
    @Override
    public void onClick(View v) {
        // Ids without a case are ignored, so a new section row needs its own case here before
        // tapping it does anything.
        switch (v.getId()) {
            case R.id.basicinfo_header:
                activity.openBasicInfo();
                break;

            case R.id.basic_info_occ:
                activity.openOccupationEdit();
                break;

            case R.id.edu_info_header:
                activity.openEduMain();
                break;

            case R.id.workex_info_header:
                activity.openWorkExMain();
                break;

            case R.id.extra_section_edit:
                activity.openExtraSectionPage();
                break;

            case R.id.superiority_section_edit:
                activity.openSuperiority();
                break;

            case R.id.menu_preview_resume:
                activity.openResumePreview();
                break;

            case R.id.statusLayout:
                activity.togglePrivacyPanel();
                break;
        }
    }
}
