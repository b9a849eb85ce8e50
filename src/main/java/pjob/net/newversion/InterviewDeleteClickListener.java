package pjob.net.newversion;

import android.view.View;
import android.widget.Button;

import pjob.net.R;

/**
 * 面试邀请的删除点击事件
 */
class InterviewDeleteClickListener implements View.OnClickListener {
    /**
     * Deletes items whose row delete button is visible.
     */
    final InterviewLongClickListener parent;

    InterviewDeleteClickListener(InterviewLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < parent.page.interviewList.getChildCount(); i++) {

            Button rowDeleteButton = (Button) parent.page.interviewList.getChildAt(i)
                    .findViewById(R.id.button_delete_slideview);

            if (rowDeleteButton.getVisibility() == View.VISIBLE) {

                Button deleteButton = (Button) v
                        .findViewById(R.id.button_delete_slideview);

                // The visible child index is offset by the first visible position to get the data
                // index; removal also shifts later rows.
                parent.page.items.remove(parent.page.interviewList.getFirstVisiblePosition() + i);

                deleteButton.setVisibility(View.GONE);
            }

        }
        parent.page.adapter.notifyDataSetChanged();
    }
}
