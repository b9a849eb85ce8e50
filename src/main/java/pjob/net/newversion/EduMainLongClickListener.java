/*
 * Handles a long press on an education row. If any delete button is already visible, all of them
 * are hidden; otherwise, in browsing mode only, this row's delete button appears. Returning true
 * consumes the press.
 */
package pjob.net.newversion;

import android.view.View;
import android.widget.Button;

import pjob.net.R;

class EduMainLongClickListener implements View.OnLongClickListener {
    final MyResumeEduMain main;

    EduMainLongClickListener(MyResumeEduMain main) {
        this.main = main;
    }

    @Override
    public boolean onLongClick(View v) {
        Button deleteButton = (Button) v.findViewById(R.id.btn_education_delete);

        if (main.anyButtonVisible(main.listLayout)) {
            main.hideButtons(main.listLayout);
        } else if (main.checkMode == 0) {
            deleteButton.setVisibility(View.VISIBLE);
        }

        return true;
    }
}
