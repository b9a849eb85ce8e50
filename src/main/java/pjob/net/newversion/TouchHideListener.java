/*
 * On touch down, hides the keyboard and closes at most one panel. If the emoji panel is shown, it
 * is closed and its toggle icon is reset; otherwise the reply panel is hidden when the image
 * preview is shown. Returning false lets the touch still reach the view itself.
 */
package pjob.net.newversion;

import android.view.MotionEvent;
import android.view.View;

import pjob.net.R;

	class TouchHideListener implements View.OnTouchListener {
		final ZhiyouBlockQuestionDetail detail;

		TouchHideListener(ZhiyouBlockQuestionDetail detail) {
			this.detail = detail;
		}

		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				detail.hideKeyboard();
				if (detail.emojiPanel.getVisibility() == View.VISIBLE) {
					detail.emojiPanel.setVisibility(View.GONE);
					detail.emojiToggle.setImageResource(R.drawable.forumreply_emoji);
				} else {
					if (detail.imagePreviewLayout.getVisibility() == View.VISIBLE) {
						detail.hideReplyPanel();
					}
				}
			}
			return false;
		}

	}
