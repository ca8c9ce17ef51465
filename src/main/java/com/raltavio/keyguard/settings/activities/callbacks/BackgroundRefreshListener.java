/*
 * Maps the grid's pull gestures onto LoadBackgroundTask: pulling down shows only the first page
 * again, and pulling up adds one more page. Neither calls the loader; both page the bean the
 * fragment already holds.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import com.raltavio.keyguard.cover.rectangular.view.gridview.PullToRefreshBase;
import com.raltavio.keyguard.cover.rectangular.view.gridview.PullToRefreshListener;

final class BackgroundRefreshListener implements PullToRefreshListener {
    final BackgroundFragment fragment;

    BackgroundRefreshListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        new LoadBackgroundTask(this.fragment).execute(fragment.refreshPage);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        new LoadBackgroundTask(this.fragment).execute(fragment.loadMorePage);
    }
}
