package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;
import com.raltavio.keyguard.cover.rectangular.RectangularCoverView;

/**
 * Stops the preview clocks, then jumps straight to the rectangular home view.
 */
final class HomeClickListener implements View.OnClickListener {
    final ClockThemeActivity activity;

    HomeClickListener(ClockThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
		activity.registerSettingListener();
    	activity.goHomeView(RectangularCoverView.class);
    }
}
