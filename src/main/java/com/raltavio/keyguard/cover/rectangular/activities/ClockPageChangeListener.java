/*
 * Keeps the flow indicator dots in step with the clock pager; only page selection is handled and
 * scroll events are ignored.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.support.v4.view.ViewPager;

final class ClockPageChangeListener implements ViewPager.OnPageChangeListener {
    final ClockThemeActivity activity;

    ClockPageChangeListener(ClockThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    	// flowIndicator must already exist here, which the constructor ensures by creating it
    	// before it registers this listener.
    	activity.flowIndicator.onViewPagerSelected(position);
    }

}
