/*
 * Opens the question detail screen's praise list when clicked, the same action RetryClickListener
 * performs.
 */
package pjob.net.newversion;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {
    final ZhiyouBlockQuestionDetail activity;

    RefreshClickListener2(ZhiyouBlockQuestionDetail detail) {
        this.activity = detail;
    }

    @Override
    public void onClick(View view) {
        this.activity.openPraiseList();
    }
}
