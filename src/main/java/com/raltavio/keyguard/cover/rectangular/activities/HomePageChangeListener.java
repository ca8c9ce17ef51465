/*
 * Page-change listener for an AlbumsView pager that records the selected page index in the view's
 * currentIndex field; scroll callbacks are ignored.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.support.v4.view.ViewPager;

final class HomePageChangeListener implements ViewPager.OnPageChangeListener {

	final AlbumsView owner;
	
	HomePageChangeListener(AlbumsView albumsView) {
		owner = albumsView;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		owner.currentIndex = position;
	}
}
