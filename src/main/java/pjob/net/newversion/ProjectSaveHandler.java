/*
 * Handles the save thread's result on the UI thread. It closes the progress dialog and joins the
 * thread. Then what 0 shows the failure toast, and any other value makes the SearchPrefs(37, "0")
 * call and finishes the activity.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;

import pjob.net.search.SearchPrefs;

class ProjectSaveHandler extends Handler {

    final ProjectEditActivity activity;

    ProjectSaveHandler(ProjectEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissProgressDialog();
        activity.waitForSave();
        if (msg.what == 0) { //提交失败提示 
            activity.showToast();
        } else {
            new SearchPrefs(37, "0", activity);
            activity.finish();
        }

    }

}
