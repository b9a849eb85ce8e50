/*
 * Dismisses the alert first, then finishes the SearchResultsActivity it was built with.
 */
package pjob.net.search;

import android.content.DialogInterface;

/**
 * "确定" on the no-jobs alert closes the result page.
 */
class DialogPositiveListener implements DialogInterface.OnClickListener {
    final SearchResultsActivity activity;

    DialogPositiveListener(SearchResultsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
