/*
 * Opens the default sleep-time picker through SleepTimeSettings.setSleepTime, passing the
 * activity, the size_40 dimension resource id and a SleepTimeCallback; it runs on every tap,
 * without the navigating guard.
 */
package com.raltavio.keyguard.settings.side;

import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;

final class SleepTimeClickListener implements View.OnClickListener {

    final SideMainActivity activity;

    SleepTimeClickListener(SideMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SleepTimeSettings.setSleepTime(activity, R.dimen.size_40,
                new SleepTimeCallback(this));
    }
}
