/*
 * Home button of the clock theme panel: stops the preview clocks' time updates, then returns to
 * the RectangularPagerView home panel.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

final class HomeClickListener implements View.OnClickListener {
    final ClockThemeActivity activity;

    HomeClickListener(ClockThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
		activity.registerSettingListener();
    	activity.goHomeView(RectangularPagerView.class);
    }
}
