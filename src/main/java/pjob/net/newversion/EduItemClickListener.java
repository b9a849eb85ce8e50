/*
 * Deletes the single entry a row stands for: the row's tag holds its parameter string, which is
 * passed to deleteEducation with mode 0, so EduDeleteThread skips its batch-mode reset.
 */
package pjob.net.newversion;

import android.view.View;
import android.widget.RelativeLayout;

class EduItemClickListener implements View.OnClickListener {
    final MyResumeEduMain main;
    private final RelativeLayout itemView;

    EduItemClickListener(MyResumeEduMain main, RelativeLayout itemView) {
        this.main = main;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        String eduParam = this.itemView.getTag().toString();
        main.deleteEducation(eduParam, 0);
    }
}
