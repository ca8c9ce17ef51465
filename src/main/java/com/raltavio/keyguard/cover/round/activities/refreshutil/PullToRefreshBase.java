package com.raltavio.keyguard.cover.round.activities.refreshutil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.raltavio.keyguard.cover.rectangular.view.gridview.PullToRefreshBase.Mode;

/**
 * Pull-to-refresh list of the round cover, on the same pull mechanics as the rectangular grid:
 * pull-down refresh and pull-up load can be switched on and off separately. With scroll loading
 * on, a list that comes to rest at its last item loads more as long as setHasMoreData has not
 * said there is no more. The header's second line shows the last-updated label.
 */
public abstract class PullToRefreshBase<T extends AbsListView>
		extends com.raltavio.keyguard.cover.rectangular.view.gridview.PullToRefreshBase<T> {
	private OnRefreshListener refreshListener;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	private boolean scrollLoadEnabled = false;
	private boolean hasMoreData = true;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		updateMode();
		refreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE && scrollLoadEnabled && hasMoreData
						&& !isRefreshing() && isReadyForPullEnd()) {
					startRefresh(false);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	private void updateMode() {
		if (pullRefreshEnabled && pullLoadEnabled) {
			setMode(Mode.BOTH);
		} else if (pullRefreshEnabled) {
			setMode(Mode.PULL_FROM_START);
		} else if (pullLoadEnabled) {
			setMode(Mode.PULL_FROM_END);
		} else {
			setMode(Mode.DISABLED);
		}
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		pullRefreshEnabled = enabled;
		updateMode();
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
		updateMode();
	}

	public void setScrollLoadEnabled(boolean enabled) {
		scrollLoadEnabled = enabled;
	}

	/**
	 * Whether scroll loading may ask for more; false also labels the footer so.
	 */
	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
		footerLayout.setSubText(hasMoreData ? null : "No more data");
	}

	public void setLastUpdatedLabel(CharSequence label) {
		headerLayout.setSubText(label);
	}

	public void onPullDownRefreshComplete() {
		if (isRefreshing() && isPullFromStart()) {
			onRefreshComplete();
		}
	}

	public void onPullUpRefreshComplete() {
		if (isRefreshing() && !isPullFromStart()) {
			onRefreshComplete();
		}
	}

	@Override
	protected void onRefreshStarted(boolean fromStart) {
		super.onRefreshStarted(fromStart);
		if (refreshListener != null) {
			if (fromStart) {
				refreshListener.onPullDownToRefresh(this);
			} else {
				refreshListener.onPullUpToRefresh(this);
			}
		}
	}
}
