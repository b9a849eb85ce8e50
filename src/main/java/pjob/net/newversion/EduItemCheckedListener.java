/*
 * Keeps a row's background in step with its checkbox while the education list is in selection mode
 * (checkMode 1). Outside that mode check changes leave the background alone, which is why
 * EduMainActionListener resets backgrounds itself when leaving the mode.
 */
package pjob.net.newversion;

import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import pjob.net.R;

class EduItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MyResumeEduMain main;
    private final RelativeLayout itemView;

    EduItemCheckedListener(MyResumeEduMain main, RelativeLayout itemView) {
        this.main = main;
        this.itemView = itemView;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (main.checkMode == 1) {
            if (checked)
                this.itemView.setBackgroundResource(R.drawable.pitem_check_draw);
            else
                this.itemView.setBackgroundResource(R.drawable.pitem_draw);
        }
    }
}
