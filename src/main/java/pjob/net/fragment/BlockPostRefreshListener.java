/*
 * Handles a pull-to-refresh by hiding the load-more footer and starting a type 2 reload. The
 * refresh ends in renderResult or in the handler's failure codes.
 */
package pjob.net.fragment;

import android.view.View;

import pjob.net.view.RefreshListener;

final class BlockPostRefreshListener implements RefreshListener {

	private final BlockPostListFragment fragment;

	BlockPostRefreshListener(BlockPostListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh() {
		this.fragment.footerView.setVisibility(View.GONE);
		this.fragment.loadPosts(2);
	}
}
