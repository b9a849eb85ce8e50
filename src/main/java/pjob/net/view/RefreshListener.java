/*
 * Single-method callback for a pull-down refresh; the implementer reloads in onRefresh.
 */
package pjob.net.view;

/**
 * 下拉刷新的监听
 */
public interface RefreshListener {
	void onRefresh();
}
