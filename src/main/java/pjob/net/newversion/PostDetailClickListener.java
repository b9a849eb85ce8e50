package pjob.net.newversion;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the more-replies view for the clicked row, passing the post's id and the row's item.
 */
class PostDetailClickListener implements OnClickListener {

	private final int position;
	final PostListAdapter adapter;
	
	PostDetailClickListener(PostListAdapter _adapter,int pos) {
		adapter = _adapter;
		position = pos;
	}
	
	@Override
	public void onClick(View view) {
		// The position is captured at bind time, so the item is looked up again on each click.
		adapter.detail.openMoreReplies(adapter.detail.postBean.getPostsId(), adapter.items.get(position));
	}
}
