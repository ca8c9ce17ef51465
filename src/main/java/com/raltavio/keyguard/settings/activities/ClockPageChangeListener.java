/*
 * Keeps ClockSettingActivity's flow indicator in step with the clock pager by forwarding only the
 * selected page index; the scroll callbacks are left empty.
 */
package com.raltavio.keyguard.settings.activities;

import android.support.v4.view.ViewPager;

final class ClockPageChangeListener implements ViewPager.OnPageChangeListener {
	final ClockSettingActivity activity;

	ClockPageChangeListener(ClockSettingActivity clockSettingActivity) {
		activity = clockSettingActivity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onPageScrolled(int postion, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int postion) {
		// The index is passed as is, so the indicator's positions must follow pager order.
		this.activity.flowIndicator.onViewPagerSelected(postion);
	}
}
