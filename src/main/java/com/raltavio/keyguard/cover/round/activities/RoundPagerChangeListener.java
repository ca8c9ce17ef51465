/*
 * Page-change listener for the album pager whose three callbacks are all empty, so scrolling and
 * page selection trigger nothing beyond the pager's own behaviour.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.support.v4.view.ViewPager;

final class RoundPagerChangeListener implements ViewPager.OnPageChangeListener {
	final AlbumPage activity;

	RoundPagerChangeListener(AlbumPage activity) {
		this.activity = activity;
	}

	public final void onPageScrollStateChanged(int state) {
	}

	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	public final void onPageSelected(int position) {
	}
}
