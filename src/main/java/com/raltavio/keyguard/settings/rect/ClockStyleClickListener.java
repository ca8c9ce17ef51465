/*
 * Opens ClockSettingActivity from a RectActivity row, at most once per resumed period.
 */
package com.raltavio.keyguard.settings.rect;

import android.view.View;

import com.raltavio.keyguard.settings.activities.ClockSettingActivity;

final class ClockStyleClickListener implements View.OnClickListener {
    final RectActivity activity;

    ClockStyleClickListener(RectActivity owner) {
        activity = owner;
    }


    @Override
    public final void onClick(View arg) {
        RectActivity owner = this.activity;
        // RectActivity clears activityLaunching in onResume and sets it in onPause, so a second
        // quick tap is dropped.
        if (!owner.activityLaunching) {
            owner.activityLaunching = true;
            ClockSettingActivity.startClockSettingActivity(owner);
        }
    }
}
