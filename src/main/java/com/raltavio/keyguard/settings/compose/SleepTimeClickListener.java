/*
 * Hands the sleep time choice to SleepTimeSettings.setSleepTime with the activity, a dimension
 * resource and a callback; unlike the screen launchers, it neither checks nor sets paused.
 */
package com.raltavio.keyguard.settings.compose;

import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;

final class SleepTimeClickListener implements View.OnClickListener {
    final ComposeActivity activity;

    SleepTimeClickListener(ComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SleepTimeSettings.setSleepTime(activity, R.dimen.size_40,
                new SleepTimeChangeCallback(this));
    }
}
