/*
 * Handles both buttons of the project editor's discard dialog. Confirm makes the same
 * SearchPrefs(37, "0") call as a successful save, closes the dialog and finishes the activity.
 * Cancel only closes the dialog.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.view.View;

import pjob.net.search.SearchPrefs;

class DiscardDialogListener implements View.OnClickListener {

    final ProjectEditActivity activity;

    DiscardDialogListener(ProjectEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yes_no_confirm:
                new SearchPrefs(37, "0", activity);
                activity.discardDialog.dismiss();
                activity.finish();
                break;
            case R.id.yes_no_cancel:
                activity.discardDialog.dismiss();
                break;
        }
    }

}
