/*
 * Requests the overlay permission when its row is tapped. The activity's clickLocked gate makes
 * repeat taps before the next onResume do nothing.
 */
package com.raltavio.keyguard.settings.dot;

import android.view.View;

import com.raltavio.common.utils.DeviceUtils;

final class AlertWindowClickListener implements View.OnClickListener {

    final DotMainActivity activity;

    AlertWindowClickListener(DotMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.clickLocked) {
            activity.clickLocked = true;
            DeviceUtils.requestAlertWindowPermission(activity);
        }
    }

}
