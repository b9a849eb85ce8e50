/*
 * A long press on an interview row hides item part 1 in every row. Then, unless page.deleteMode is
 * set, it shows that row's slide delete button and binds an InterviewDeleteClickListener to it.
 * Returning true consumes the press.
 */
package pjob.net.newversion;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import pjob.net.R;

/**
 * 面试邀请的长按监听器
 *
 */
class InterviewLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyResumeCenterInterviewPage page;

    InterviewLongClickListener(MyResumeCenterInterviewPage page) {
        this.page = page;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Button deleteButton = (Button) view
                .findViewById(R.id.button_delete_slideview);

        page.setItemVisibility(page.interviewList, 1, false);

        if (page.deleteMode == false) {
            deleteButton.setVisibility(View.VISIBLE);
            // A new listener is created on each long press and replaces any earlier one on that
            // button.
            deleteButton.setOnClickListener(new InterviewDeleteClickListener(this));
        }

        return true;
    }
}
