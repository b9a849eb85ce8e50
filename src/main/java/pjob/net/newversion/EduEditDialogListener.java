/*
 * Handles the two buttons of the exit confirmation dialog: confirm closes the dialog, writes the
 * same SearchPrefs value a direct back press writes and finishes the page, while cancel only
 * closes the dialog so editing continues.
 */
package pjob.net.newversion;

import android.view.View;

import pjob.net.R;
import pjob.net.search.SearchPrefs;

class EduEditDialogListener implements View.OnClickListener {
    final MyResumeEduEditPage page;

    EduEditDialogListener(MyResumeEduEditPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn_confim:
                page.dialog.dismiss();
                new SearchPrefs(37, "0", page.context);
                page.finish();
                break;
            case R.id.dialog_btn_cancle:
                page.dialog.dismiss();
                break;
        }
    }
}
