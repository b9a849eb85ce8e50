/*
 * Swallows drag gestures on the view it is attached to: move events are consumed by returning
 * true, while down, up and all other actions pass through untouched.
 */
package pjob.net.newversion;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class GridTouchListener implements OnTouchListener {
	
	final ZhiyouMoreReplyActivity activity;
	
	GridTouchListener(ZhiyouMoreReplyActivity _activity) {
		
		activity = _activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			
			return true;
		}
		return false;
	}

}
