/*
 * Handles the back, manage and delete buttons on the interview-record page. The manage button
 * toggles page.selectionMode and, with it, deleteMode, the button text, the bottom button and
 * which parts of each row page.setItemVisibility shows. It does nothing while the list has no
 * rows. The bottom button removes every checked row from page.items and refreshes the adapter.
 */
package pjob.net.newversion;

import android.view.View;
import android.widget.CheckBox;

import pjob.net.R;

/**
 * 面试记录页面的点击监听
 * */
class InterviewClickListener implements View.OnClickListener 
{
    final MyResumeCenterInterviewPage page;
    
    InterviewClickListener(MyResumeCenterInterviewPage page)
    {
        this.page = page;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.button_back)
        {
            page.finish();
        }
        else if (v.getId() == R.id.button_extra)
        {
            if (page.interviewList.getChildCount() > 0)
            {
                if (!page.selectionMode)
                {
                    // delete mode
                    page.deleteMode = true;
                    page.extraButton.setText("取消");
                    page.bottomButton.setVisibility(View.VISIBLE);

                    // Entering the mode shows row part 0 and hides parts 1 and 2. Leaving it hides
                    // 0 and shows 2, and part 1 stays hidden.
                    page.setItemVisibility(page.interviewList, 1, false);
                    page.setItemVisibility(page.interviewList, 0, true);
                    page.setItemVisibility(page.interviewList, 2, false);
                }
                else
                {
                    page.deleteMode = false;
                    page.extraButton.setText("管理");
                    page.bottomButton.setVisibility(View.GONE);
                    page.setItemVisibility(page.interviewList, 0, false);
                    page.setItemVisibility(page.interviewList, 2, true);
                }
                page.selectionMode = !page.selectionMode;
            }
        }
        else if (v.getId() == R.id.button_bottom)
        {
            // Children are walked from last to first, so removing one item does not shift the
            // indices of children not yet visited. Child i maps to item getFirstVisiblePosition()
            // + i; for example, with the first visible row at 3, a checked child 1 removes item 4.
            for (int i = page.interviewList.getChildCount() - 1; i >= 0; --i)
            {
                View itemView = page.interviewList.getChildAt(i);
                CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.cb_selection_item_is_selected);
                if (checkBox.isChecked())
                {
                    checkBox.setChecked(false);
                    page.items.remove(page.interviewList.getFirstVisiblePosition() + i);
                    page.adapter.notifyDataSetChanged();
                }
            }

            // The bottom button is hidden once no rows remain.
            if (page.interviewList.getCount() == 0)
            {
                page.bottomButton.setVisibility(View.GONE);
            }
        }
    }

}
