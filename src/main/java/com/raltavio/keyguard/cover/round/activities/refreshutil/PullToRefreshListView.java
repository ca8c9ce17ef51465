package com.raltavio.keyguard.cover.round.activities.refreshutil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView with pull-down refresh and pull-up load.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context, attrs);
	}
}
