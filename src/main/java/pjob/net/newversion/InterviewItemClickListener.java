/*
 * A plain tap on an interview row hides item part 1 in every row and then calls clearSelection.
 * The position and id are ignored.
 */
package pjob.net.newversion;

import android.view.View;
import android.widget.AdapterView;

/**
 * 面试邀请的单项点击监听器
 */
class InterviewItemClickListener implements AdapterView.OnItemClickListener {
    final MyResumeCenterInterviewPage page;

    InterviewItemClickListener(MyResumeCenterInterviewPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        page.setItemVisibility(page.interviewList, 1, false); // 把删除按钮消失掉
        page.clearSelection();
    }
}
