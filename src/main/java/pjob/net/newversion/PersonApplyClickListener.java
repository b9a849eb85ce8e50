/*
 * Starts a quote reply for one row of the post list, reading the item at the position captured at
 * construction each time it is clicked, so whatever item holds that index at click time is used.
 */
package pjob.net.newversion;

import android.view.View;
import android.view.View.OnClickListener;

class PersonApplyClickListener implements OnClickListener {

	private final int position;
	final PostListAdapter adapter;

	PersonApplyClickListener(PostListAdapter _adapter,int pos) {
		adapter  = _adapter;
		position = pos;
	}

	@Override
	public void onClick(View view) {
		// Passes the row's person name and apply id.
		adapter.detail.startQuoteReply(adapter.items.get(position)
				.getPersonName(),adapter.items.get(position).getApplyId());		
	}
}
