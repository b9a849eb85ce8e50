/*
 * Two callbacks for a pull-down refresh: onRefreshStart when pulling begins, onRefresh to reload.
 */
package pjob.net.view;

/**
 * 下拉刷新的监听，另外在下拉开始时回调 onRefreshStart
 */
public interface RefreshListener2 {
	void onRefresh();

	void onRefreshStart();
}
