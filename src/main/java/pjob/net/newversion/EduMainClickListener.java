/*
 * Handles a tap on an education row. If any delete button is showing, the tap only hides them;
 * otherwise browsing mode opens the edit page for the row's id, and selection mode toggles the
 * row's checkbox, which fires EduItemCheckedListener.
 */
package pjob.net.newversion;

import android.view.View;
import android.widget.CheckBox;

import pjob.net.R;

class EduMainClickListener implements View.OnClickListener {
    final MyResumeEduMain main;

    EduMainClickListener(MyResumeEduMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        if (main.anyButtonVisible(main.listLayout)) {
            main.hideButtons(main.listLayout);
        } else if (main.checkMode == 0) {
            main.openEditPage(v.getId());
        } else if (main.checkMode == 1) {
            CheckBox checkBox = (CheckBox) v.findViewById(R.id.cb_education_check);

            checkBox.toggle();
        }
    }
}
