/*
 * Starts loading the next page of search results. It shows progress, disables the button against
 * repeat taps, raises pageCode and then calls reloadResults. SearchResultsHandler resets the
 * button afterwards.
 */
package pjob.net.search;

import android.view.View;

import pjob.net.R;

class LoadMoreClickListener implements View.OnClickListener {
    
    final SearchResultsActivity activity;

    LoadMoreClickListener(SearchResultsActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.loadingBar.setVisibility(View.VISIBLE);
        activity.loadMoreButton.setText(R.string.button_loading);
        activity.pageCode++;
        activity.loadMoreButton.setClickable(false);
        activity.reloadResults();
    }
};
