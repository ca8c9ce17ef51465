/*
 * Opens the sleep time picker through SleepTimeSettings, passing a size dimension resource and a
 * SleepTimeSettingListener. That listener's callback does nothing, so this row's text is not
 * updated here.
 */
package com.raltavio.keyguard.settings.round;

import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;

final class SleepTimeClickListener implements View.OnClickListener {
    final RoundMainActivity activity;

    SleepTimeClickListener(RoundMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SleepTimeSettings.setSleepTime(this.activity, R.dimen.size_40, new SleepTimeSettingListener(this));
    }
}
