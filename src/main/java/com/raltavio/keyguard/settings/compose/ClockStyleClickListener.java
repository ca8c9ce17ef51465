/*
 * Opens the clock style screen from the dial style row; the paused check and set keep a quick
 * double tap from starting it twice.
 */
package com.raltavio.keyguard.settings.compose;

import android.view.View;

import com.raltavio.keyguard.settings.activities.ClockSettingActivity;

final class ClockStyleClickListener implements View.OnClickListener {
    final ComposeActivity activity;

    ClockStyleClickListener(ComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if(!activity.paused) {

            activity.paused = true;
            ClockSettingActivity.startClockSettingActivity(activity);
        }
    }
}
