/*
 * Dialog key listener that swallows the search and back keys so the dialog stays open. Returning
 * false passes every other key on to default handling.
 */
package pjob.net.search;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyBlockListener implements DialogInterface.OnKeyListener {
    final SearchResultsActivity activity;
    
    KeyBlockListener(SearchResultsActivity activity) {
        this.activity = activity;
    }
    
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        return false;
    }

};
