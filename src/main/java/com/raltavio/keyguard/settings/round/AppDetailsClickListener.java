/*
 * Opens the system details page for this app's own package through DeviceUtils, passing the base
 * context. This row neither checks nor sets the navigating flag.
 */
package com.raltavio.keyguard.settings.round;

import android.view.View;

import com.raltavio.common.utils.DeviceUtils;

final class AppDetailsClickListener implements View.OnClickListener {
    final RoundMainActivity activity;

    AppDetailsClickListener(RoundMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DeviceUtils.showInstalledAppDetails(this.activity.getBaseContext(), activity.getPackageName());
    }
}
