/*
 * Restarts BlockPostListAltFragment's posts on pull-to-refresh with a type 2 load, hiding the
 * footer first. The handler or renderResult later ends the refresh.
 */
package pjob.net.fragment;

import android.view.View;

import pjob.net.view.RefreshListener;

final class BlockPostRefreshListenerAlt implements RefreshListener {

	private final BlockPostListAltFragment fragment;

	BlockPostRefreshListenerAlt(BlockPostListAltFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh() {
		this.fragment.footerView.setVisibility(View.GONE);
		this.fragment.loadPosts(2);
	}
}
