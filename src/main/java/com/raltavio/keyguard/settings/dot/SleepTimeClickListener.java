/*
 * Opens the sleep-time chooser with a size resource and a callback that ignores the result. Unlike
 * the launching rows, it does not check clickLocked.
 */
package com.raltavio.keyguard.settings.dot;

import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;

final class SleepTimeClickListener implements View.OnClickListener {

    final DotMainActivity activity;

    SleepTimeClickListener(DotMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SleepTimeSettings.setSleepTime(activity, R.dimen.size_40,
                new SleepTimeChangeListener(this));
    }

}
