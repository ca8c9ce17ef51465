/*
 * Starts the overlay permission request through DeviceUtils when its row is tapped.
 * RoundMainActivity adds this row only on API 23 and up, and the navigating flag blocks repeat
 * requests.
 */
package com.raltavio.keyguard.settings.round;

import android.view.View;

import com.raltavio.common.utils.DeviceUtils;

final class AlertWindowClickListener implements View.OnClickListener {
    final RoundMainActivity activity;

    AlertWindowClickListener(RoundMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.navigating) {
            return;
        } else {
            this.activity.navigating = true;
            DeviceUtils.requestAlertWindowPermission(this.activity);
        }
    }
}
