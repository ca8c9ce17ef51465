/*
 * Forwards ViewPager page selections to BackgroundActivity.changeTabBar so the tab bar follows
 * swipes; scroll progress and scroll state events are ignored.
 */
package com.raltavio.keyguard.settings.activities;

import android.support.v4.view.ViewPager;

final class BackgroundPageChangeListener implements ViewPager.OnPageChangeListener {
    final BackgroundActivity activity;

    BackgroundPageChangeListener(BackgroundActivity backgroundActivity) {
        activity = backgroundActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int postion, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int postion) {
        // The selected index is passed unchanged, so the tab order must match the pager's page
        // order.
        this.activity.changeTabBar(postion);
    }
}
