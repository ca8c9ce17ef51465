/*
 * Click listener that closes the OtherSettingActivity passed to it, whichever view was clicked.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final OtherSettingActivity activity;

    FinishClickListener(OtherSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
