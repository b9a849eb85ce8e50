/*
 * Connects the view's refresh callback to the fragment by sending message 0 to its freshHandler.
 */
package pjob.net.bbs;

// 下拉刷新：从第一页重新加载
class RefreshListener implements pjob.net.view.RefreshListener {

	final BbsMainFragment fragment;

	RefreshListener(BbsMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.freshHandler.sendEmptyMessage(0);
	}
}
