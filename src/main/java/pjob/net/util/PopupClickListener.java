/*
 * Handles the popup's confirm and cancel buttons. Confirm does nothing until an adapter exists.
 * After that it either returns the selection to the calling activity, or writes it to the target
 * view when returnToView is set, and then closes the popup.
 */
package pjob.net.util;

import android.content.Intent;
import android.view.View;

import pjob.net.R;

class PopupClickListener implements View.OnClickListener {
    final BasicInfoPopup owner;

    PopupClickListener(BasicInfoPopup bp) {
        owner = bp;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            if (owner.adapter != null) {
                if (!owner.returnToView) {
                    Intent intent = owner.activity.getIntent();
                    // Display names go under position_expection and ids under position_id, sent
                    // back with result code 1000 before the activity finishes.
                    intent.putExtra("position_expection",
                            owner.adapter.getSelectedValues());
                    intent.putExtra("position_id", owner.adapter.getSelectedNames());
                    owner.activity.setResult(1000, intent);
                    owner.activity.finish();
                } else {
                    if (owner.targetView != null) {
                        // The view shows the display names and carries the ids as its tag.
                        owner.targetView.setText(owner.adapter.getSelectedValues());
                        owner.targetView.setTag(owner.adapter.getSelectedNames());
                    }
                }
                owner.dismiss();
            }
        } else if (v.getId() == R.id.btn_cancel) {
            owner.dismiss();
        }
    }
}
