/*
 * Click listener that ends SearchResultsActivity by calling its finish method when the close view
 * is tapped.
 */
package pjob.net.search;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SearchResultsActivity activity;

    CloseClickListener(SearchResultsActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.finish();
    }

};
