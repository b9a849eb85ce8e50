/*
 * Dialog button handler that cancels the dialog and closes SearchResultsActivity with
 * RESULT_CANCELED.
 */
package pjob.net.search;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final SearchResultsActivity activity;
    
    DialogCancelListener(SearchResultsActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

        // The current area and position names go back under the keys "diqu" and "zhiwei" on the
        // activity's own intent, so the caller receives them with the cancel result.
        Bundle bundle = new Bundle();
        bundle.putString("diqu", activity.areaName);
        bundle.putString("zhiwei", activity.positionName);
        activity.setResult(Activity.RESULT_CANCELED, activity.getIntent().putExtras(bundle));
        activity.finish();
    }
    
};
