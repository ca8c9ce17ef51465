package com.raltavio.keyguard.cover.rectangular.view.gridview;

/**
 * Told when a pull past the header (down, at the top) or past the footer (up, at the bottom) has
 * been released. The view stays in its refreshing state until onRefreshComplete is called.
 */
public interface PullToRefreshListener {
	void onPullDownToRefresh(PullToRefreshBase refreshView);

	void onPullUpToRefresh(PullToRefreshBase refreshView);
}
