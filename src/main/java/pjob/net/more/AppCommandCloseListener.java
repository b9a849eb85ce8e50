/*
 * Closes the app recommendation screen when its back button is clicked.
 */
package pjob.net.more;

import android.view.View;

class AppCommandCloseListener implements View.OnClickListener {
    AppCommandCloseListener(AppCommandActivity appCommandActivity){ this.activity = appCommandActivity; }

    private final AppCommandActivity activity;

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
