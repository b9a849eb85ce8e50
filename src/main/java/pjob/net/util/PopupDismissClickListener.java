/*
 * Closes the popup when its button strip is tapped and clears the reference, so the next show
 * rebuilds it.
 */
package pjob.net.util;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final BasicInfoPopup owner;

    PopupDismissClickListener(BasicInfoPopup bp) {
        owner = bp;
    }

    @Override
    public void onClick(View v) {

        owner.popup.dismiss();
        owner.popup = null;
    }
}
