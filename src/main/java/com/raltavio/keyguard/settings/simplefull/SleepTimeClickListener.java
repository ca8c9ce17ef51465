/*
 * Opens the sleep-time picker through SleepTimeSettings on each tap. It passes a size resource and
 * a SleepTimeThemeListener whose callback does nothing, and unlike most rows it never checks the
 * navigating flag.
 */
package com.raltavio.keyguard.settings.simplefull;

import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;

final class SleepTimeClickListener implements View.OnClickListener {
    final SimpleFullSettingActivity activity;

    SleepTimeClickListener(SimpleFullSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View clickedView) {
        // Each tap opens a new picker, since no flag guards this call.
        SleepTimeSettings.setSleepTime(this.activity, R.dimen.size_40, new SleepTimeThemeListener(this));
    }
}
