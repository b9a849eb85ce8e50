package pjob.net.newversion;

import android.view.View;
import android.view.View.OnClickListener;

import pjob.net.bean.ZhiyouPostDetail;

/**
 * Opens the more-replies view for the clicked row, passing the post's id and the row's item cast
 * to ZhiyouPostDetail.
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
		adapter.detail.openMoreReplies(adapter.detail.postBean.getPostsId(), (ZhiyouPostDetail) adapter.items.get(position));
	}
}
