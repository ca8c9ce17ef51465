package com.raltavio.keyguard.settings.activities.swipeback;

/**
 * Told about a swipe-back gesture of a SwipeBackLayout.
 */
public interface SwipeListener {
	/**
	 * The scroll state (SwipeBackLayout.STATE_*) or the scrolled part of the width changed.
	 */
	void onScrollStateChange(int state, float scrollPercent);

	/**
	 * A touch went down on a tracked edge (SwipeBackLayout.EDGE_*).
	 */
	void onEdgeTouch(int edgeFlag);

	/**
	 * The content was dragged past the threshold at which releasing closes the activity.
	 */
	void onScrollOverThreshold();
}
