/*
 * Click handler for a row's delete button, created by ResumeCenterLongClickListener. It scans the
 * visible rows and removes from page.items each one whose delete button is showing, using first
 * visible position plus row index as the position. It also hides the clicked button and refreshes
 * the adapter once at the end.
 */
package pjob.net.newversion;

import android.view.View;
import android.widget.Button;

import pjob.net.R;

class ResumeCenterDeleteListener implements View.OnClickListener {
    final ResumeCenterLongClickListener parent;

    ResumeCenterDeleteListener(ResumeCenterLongClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(View v) {
        for (int idx = 0; idx < parent.page.listView.getChildCount(); idx++) {
            Button button = (Button) parent.page.listView.getChildAt(idx)
                    .findViewById(R.id.delete_whosee);
            if (button.getVisibility() == View.VISIBLE) {
                Button innerButton = (Button) v
                        .findViewById(R.id.delete_whosee);
                parent.page.items.remove(parent.page.listView.getFirstVisiblePosition() + idx);
                innerButton.setVisibility(View.GONE);
            }
        }
        parent.page.adapter.notifyDataSetChanged();
    }
}
