/*
 * Handles the toolbar of MyResumeCenterWhoseePage: back closes it, the manage button toggles a
 * selection state, and the action button removes checked rows. The toggle only acts when the list
 * has rows. Entering selection sets deleteMode, shows the action button and switches row sub-views
 * through setChildVisibility, and leaving reverses this. selectMode holds the current state and is
 * flipped after each toggle.
 */
package pjob.net.newversion;

import android.view.View;
import android.widget.CheckBox;

import pjob.net.R;

class ResumeCenterActionListener implements View.OnClickListener {
    final MyResumeCenterWhoseePage page;

    ResumeCenterActionListener(MyResumeCenterWhoseePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            page.finish();
            return;
        }
        if (v.getId() == R.id.resume_center_manage && page.listView.getChildCount() > 0) {
            if (!page.selectMode) {
                page.deleteMode = true;
                page.manageButton.setText("取消");
                page.actionButton.setVisibility(View.VISIBLE);
                page.setChildVisibility(page.listView, 1, false);
                page.setChildVisibility(page.listView, 0, true);
                page.setChildVisibility(page.listView, 2, false);
            } else {
                page.deleteMode = false;
                page.manageButton.setText("管理");
                page.actionButton.setVisibility(View.GONE);
                page.setChildVisibility(page.listView, 0, false);
                page.setChildVisibility(page.listView, 2, true);
            }
            page.selectMode = !page.selectMode;
            return;
        }
        if (v.getId() == R.id.resume_center_actions) {
            // Visible rows are walked from last to first, so removing an item does not shift the
            // positions still to be visited, and first + idx turns a row index into an adapter
            // position. With first visible position 5 and rows 0 and 2 checked, items 7 and then 5
            // are removed.
            int first = page.listView.getFirstVisiblePosition();
            for (int idx = page.listView.getChildCount() - 1; idx >= 0; idx--) {
                View childView = page.listView.getChildAt(idx);
                CheckBox checkBox = (CheckBox) childView.findViewById(R.id.cb_whosee);
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    page.items.remove(first + idx);
                    page.adapter.notifyDataSetChanged();
                }
            }
            // Once the list is empty the action button is hidden, while selectMode keeps its
            // current value.
            if (page.listView.getCount() == 0) {
                page.actionButton.setVisibility(View.GONE);
            }
        }
    }
}
