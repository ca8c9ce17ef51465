/*
 * Page-change listener set on RectMainPage's pager. Every callback is empty.
 */
package com.raltavio.keyguard.cover.page.rect;

import android.support.v4.view.ViewPager;

final class RectPageChangeListener implements ViewPager.OnPageChangeListener {

	final RectMainPage owner;
	
	RectPageChangeListener(RectMainPage owner) {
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
	}

}
