/*
 * Keeps the welcome flow indicator in step with the ViewPager. When the last page is selected it
 * marks the app as used, so RaltaVioMainActivity skips the welcome pages on later launches.
 */
package com.raltavio;

import android.support.v4.view.ViewPager;

import com.raltavio.common.utils.preferences.SystemSettings;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final RaltaVioMainActivity activity;

    PageChangeListener(RaltaVioMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        activity.flowIndicator.onViewPagerSelected(position);
        // The last index is count - 1, for example 3 with four pages.
        if (position == activity.pagerAdapter.getCount() - 1) {
            SystemSettings.setUsed(true);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }


}
