/*
 * Closes the reply input on a touch down in the list: the keyboard is hidden, then the emoji panel
 * if it is open, otherwise the input bar, so one touch closes one layer.
 */
package pjob.net.newversion;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * 列表触屏事件,隐藏输入法和面板
 */
class ReplyListTouchListener implements OnTouchListener {

	final ZhiyouMoreReplyActivity activity;
	
	ReplyListTouchListener(ZhiyouMoreReplyActivity _activity) {
		activity = _activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 隐藏输入法
			activity.hideKeyboard();
			// 隐藏面板
			if (activity.emojiPanel.getVisibility() == View.VISIBLE) {
				activity.emojiPanel.setVisibility(View.GONE);
			} else if (activity.inputBar.getVisibility() == View.VISIBLE) {
				activity.hideInputBar();	
			}
			break;

		default:
			break;
		}
		// Returning false lets the list still scroll and handle clicks.
		return false;
	}

}
