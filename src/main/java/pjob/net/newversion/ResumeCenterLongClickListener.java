/*
 * Long-pressing a row first applies setChildVisibility with code 1 and false to every row. Then,
 * unless the page is in delete mode, it shows this row's delete button and attaches a
 * ResumeCenterDeleteListener to it. Returning true consumes the press so no item click follows.
 */
package pjob.net.newversion;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import pjob.net.R;

class ResumeCenterLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyResumeCenterWhoseePage page;

    ResumeCenterLongClickListener(MyResumeCenterWhoseePage page) {
        this.page = page;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   final int position, long id) {
        Button deleteButton = (Button) view.findViewById(R.id.delete_whosee);
        page.setChildVisibility(page.listView, 1, false);
        if (!page.deleteMode) {
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(new ResumeCenterDeleteListener(this));
        }
        return true;
    }
}
