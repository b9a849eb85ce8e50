/*
 * Consumes move events on the view it is attached to, so the view's own handling never sees them.
 * Down, up and other events pass through unchanged.
 */
package pjob.net.newversion;

import android.view.MotionEvent;
import android.view.View;

	class MoveTouchListener implements View.OnTouchListener {
		final ZhiyouBlockQuestionDetail detail;

		MoveTouchListener(ZhiyouBlockQuestionDetail detail) {
			this.detail = detail;
		}

		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				return true;
			}
			return false;
		}
	}
