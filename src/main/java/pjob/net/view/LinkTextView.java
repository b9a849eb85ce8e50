/*
 * A TextView that, when the finger lifts, runs the first ClickableSpan covering the current
 * selection and consumes the event; otherwise it uses normal TextView touch handling.
 */
package pjob.net.view;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTextView extends TextView {

	public LinkTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 执行超链接点击动作
	 */
	private boolean dispatchLinkClick(MotionEvent event) {
		int action = event.getAction();
		boolean ret = false;
		if (action == MotionEvent.ACTION_UP) {
			try {
				// 获取到用户点击的链接
				Spannable spannable = (Spannable) getText();
				// Spans are looked up by the selection bounds; any exception, such as text that is
				// not Spannable, leaves ret false.
				ClickableSpan[] spans = spannable.getSpans(getSelectionStart(), getSelectionEnd(), ClickableSpan.class);
				if (spans.length > 0) {
					spans[0].onClick(this);
					ret = true;
				}
			}
			catch (Exception ex) {
				ex.toString();
			}
		}
		return ret;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (dispatchLinkClick(event)) {
			return true;
		}
		return super.onTouchEvent(event);
	}

}
