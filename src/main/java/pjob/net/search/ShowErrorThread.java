/*
 * Shows the no-jobs alert from a background thread. Looper.prepare comes first so the thread has a
 * Looper, and Looper.loop then keeps processing its messages.
 */
package pjob.net.search;

import android.os.Looper;

import pjob.net.R;

/* 显示错误信息
 * 
 */
class ShowErrorThread extends Thread {
    final SearchResultsActivity activity;

    ShowErrorThread(SearchResultsActivity activity) {
        this.activity = activity;
    }
    
    public void run() {
        Looper.prepare();
        activity.showAlert(activity.context.getResources()
                .getString(R.string.alert_has_no_jobs), activity.context
                .getResources().getString(R.string.alert_job_not_exists));
        Looper.loop();
    }
}
