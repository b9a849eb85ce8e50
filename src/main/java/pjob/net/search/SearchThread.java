/*
 * Runs activity.requestSearchResults on its own thread, off the main thread.
 */
package pjob.net.search;

class SearchThread extends Thread {
    final SearchResultsActivity activity;
    
    SearchThread(SearchResultsActivity activity) {
        this.activity = activity;
    }
    
    public void run() {
        activity.requestSearchResults();
    }
}
