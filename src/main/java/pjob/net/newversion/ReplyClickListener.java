/*
 * Forwards a click on a reply row to the activity's onReplyItemClick with the row position fixed
 * when the listener was made.
 */
package pjob.net.newversion;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 点击回复
 */
class ReplyClickListener implements OnClickListener {

	final ZhiyouMoreReplyActivity activity;
	private int position;

	public ReplyClickListener(ZhiyouMoreReplyActivity _activity, int _position) {
		activity = _activity;
		position = _position;
	}

	@Override
	public void onClick(View v) {

		activity.onReplyItemClick(position);
	}

}
