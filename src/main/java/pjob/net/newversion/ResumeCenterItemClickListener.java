/*
 * Tapping any row applies setChildVisibility with code 1 and false to every row, then calls
 * page.refresh; which row was tapped does not matter.
 */
package pjob.net.newversion;

import android.view.View;
import android.widget.AdapterView;

class ResumeCenterItemClickListener implements AdapterView.OnItemClickListener {
    final MyResumeCenterWhoseePage page;

    ResumeCenterItemClickListener(MyResumeCenterWhoseePage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        page.setChildVisibility(page.listView, 1, false);
        page.refresh();
    }
}
