/*
 * Opens the location of the post on the question detail screen. The city and place name are read
 * from postBean at click time, so they reflect whichever post is loaded then.
 */
package pjob.net.newversion;

import android.view.View;

class LocationClickListener implements View.OnClickListener {
    final ZhiyouBlockQuestionDetail activity;

    LocationClickListener(ZhiyouBlockQuestionDetail detail) {
        this.activity = detail;
    }

    @Override
    public void onClick(View view) {
        this.activity.openLocation(this.activity.postBean.getLocationCity(), this.activity.postBean.getLocationName());
    }
}
