package com.raltavio.keyguard.cover.round.activities.refreshutil;

/**
 * Told when a released pull starts a refresh: down at the top of the list, or up at its bottom
 * (also when scroll loading reaches the bottom). The list stays refreshing until
 * onPullDownRefreshComplete / onPullUpRefreshComplete.
 */
public interface OnRefreshListener {
	void onPullDownToRefresh(PullToRefreshBase refreshView);

	void onPullUpToRefresh(PullToRefreshBase refreshView);
}
