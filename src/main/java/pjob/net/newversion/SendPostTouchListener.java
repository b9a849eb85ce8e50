/*
 * Consumes every ACTION_MOVE on the view it is attached to, so drag movement never reaches the
 * view's own handling, while down, up and other events pass through.
 */
package pjob.net.newversion;

import android.view.MotionEvent;
import android.view.View;

class SendPostTouchListener implements View.OnTouchListener {
        final SendPostActivity activity;
        SendPostTouchListener(SendPostActivity activity) {
            this.activity = activity;
        }
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                return true;
            }
            return false;
        }
    }
