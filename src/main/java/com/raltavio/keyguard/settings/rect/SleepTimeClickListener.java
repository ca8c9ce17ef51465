/*
 * Opens the sleep time chooser from SleepTimeSettings for a RectActivity row, passing
 * R.dimen.size_40 and a SleepTimeSelectedListener for the result; it has no activityLaunching
 * check.
 */
package com.raltavio.keyguard.settings.rect;

import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;

final class SleepTimeClickListener implements View.OnClickListener {
    final RectActivity hosting;

    SleepTimeClickListener(RectActivity hosting) {
        this.hosting = hosting;

    }


    @Override
    public final void onClick(View arg) {
        SleepTimeSettings.setSleepTime(hosting, R.dimen.size_40, new SleepTimeSelectedListener(this));
    }
}
