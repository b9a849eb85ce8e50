/*
 * Swallows ACTION_MOVE events on the view it is attached to by returning true, while every other
 * action returns false and passes through.
 */
package pjob.net.newversion;

import android.view.MotionEvent;
import android.view.View;

class SharePositionTouchListener implements View.OnTouchListener {
        final SharePositionToBBS activity;

        SharePositionTouchListener(SharePositionToBBS activity) {
            this.activity = activity;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                return true;
            }
            return false;
        }
    }
