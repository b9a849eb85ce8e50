/*
 * Called once when a released pull in PullDownScrollView starts refreshing.
 */
package pjob.net.view;

/**
 * PullDownScrollView 下拉松手后的刷新回调
 */
public interface PullDownListener {
	void onPullDownRefresh(PullDownScrollView view);
}
