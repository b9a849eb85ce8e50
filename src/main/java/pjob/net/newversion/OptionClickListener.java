/*
 * Each row gets its own instance built from that row's follow flag, block id and position. A click
 * is forwarded to the activity through the adapter.
 */
package pjob.net.newversion;

import android.view.View;
import android.widget.TextView;

/**
 * Follow button of a block row: a followed block ("1") is unfollowed, any other one is followed.
 */
class OptionClickListener implements View.OnClickListener {
	final BlockListAdapter adapter;
	private final String isAttentioned;
	private final String forumId;
	private final int position;

	OptionClickListener(BlockListAdapter adapter, String isAttentioned, String forumId, int position) {
		this.adapter = adapter;
		this.isAttentioned = isAttentioned;
		this.forumId = forumId;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if ("1".equals(isAttentioned)) {
			// The clicked view is cast to TextView, so this listener must be set on a TextView.
			// The position tells the activity which row to update.
			adapter.activity.unfollowBlock((TextView) v, forumId, position);
		} else {
			adapter.activity.followBlock((TextView) v, forumId, position);
		}
	}
}
