/*
 * Clears the popup reference however the window is closed, so the next show builds a fresh window
 * and list.
 */
package pjob.net.util;

import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final BasicInfoPopup owner;

    PopupDismissListener2(BasicInfoPopup bp) {
        owner = bp;

    }

    @Override
    public void onDismiss() {
        owner.popup = null;
    }
}
