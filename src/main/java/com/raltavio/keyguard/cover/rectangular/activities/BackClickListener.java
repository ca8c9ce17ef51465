/*
 * Back button of the clock theme panel: stops every preview clock's time updates, then closes the
 * panel.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final ClockThemeActivity activity;

    BackClickListener(ClockThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
		activity.registerSettingListener();
        activity.finish();
    }
}
