/*
 * Opens the personal info screen for the user bound at construction. It passes type 0 when that id
 * equals the forum user id saved at login, and 1 otherwise. userId must be non-null, because
 * equals is called on it.
 */
package pjob.net.newversion;

import android.view.View;

import pjob.net.search.SearchPrefs;

class SupportClickListener implements View.OnClickListener {
    final ZhiyouBlockQuestionDetail activity;
    private final String userId;
    private final String name;
    private final String content;

    SupportClickListener(ZhiyouBlockQuestionDetail detail, String userId, String name, String content) {
        this.activity = detail;
        this.userId = userId;
        this.name = name;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        int type = 1;
        if (this.userId.equals(SearchPrefs.getForumUserId(null)))
            type = 0;
        this.activity.openPersonalInfo(type, this.userId, this.name,this.content);
    }
}
