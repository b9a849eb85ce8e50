/*
 * Opens the praise list on the question detail screen when clicked.
 */
package pjob.net.newversion;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ZhiyouBlockQuestionDetail activity;

    RetryClickListener(ZhiyouBlockQuestionDetail detail) {
        this.activity = detail;
    }

    @Override
    public void onClick(View view) {
        this.activity.openPraiseList();
    }
}
