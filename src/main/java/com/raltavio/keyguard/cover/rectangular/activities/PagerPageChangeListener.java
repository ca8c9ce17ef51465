package com.raltavio.keyguard.cover.rectangular.activities;

import android.support.v4.view.ViewPager;

/**
 * Pauses the page the main pager leaves. Pager positions are endless, so they are taken modulo
 * the page count.
 */
final class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

	final RectangularPagerView owner;

	PagerPageChangeListener(RectangularPagerView owner) {
		this.owner = owner;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		int page = position % owner.adapter.getPageCount();
		if (page != owner.currentPage) {
			owner.adapter.nofityChildOnPause(owner.currentPage);
			owner.currentPage = page;
		}
	}
}
