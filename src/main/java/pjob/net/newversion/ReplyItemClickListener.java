/*
 * One instance per row, holding that row's position so the activity knows which entry to quote.
 */
package pjob.net.newversion;

import android.view.View;

/**
 * Opens the reply bar quoting the clicked entry; position 0 is the post itself.
 */
class ReplyItemClickListener implements View.OnClickListener {

	final ZhiyouMoreReplyActivity activity;
	private final int position;

	ReplyItemClickListener(ZhiyouMoreReplyActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.onReplyItemClick(position);
	}
}
