/*
 * Routes clicks on the editor's header buttons. Back opens the discard dialog. Save and submit
 * behave identically: each starts the save only when validateInput passes.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.view.View;

class ProjectEditClickListener implements View.OnClickListener {

    final ProjectEditActivity activity;

    ProjectEditClickListener(ProjectEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.header_back) {
            activity.showDiscardDialog();
        } else if (v.getId() == R.id.project_btn_save
                || v.getId() == R.id.project_btn_submit) {
            if (activity.validateInput()) {
                activity.startSave();
            }
        }
    }
}
