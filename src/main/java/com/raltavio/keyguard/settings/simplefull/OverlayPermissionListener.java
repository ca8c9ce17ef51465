/*
 * Asks for the overlay (draw-over-apps) permission when its row is tapped. The activity's
 * navigating flag guards the request, so at most one request starts until onResume resets the
 * flag.
 */
package com.raltavio.keyguard.settings.simplefull;

import android.view.View;

import com.raltavio.common.utils.DeviceUtils;

final class OverlayPermissionListener implements View.OnClickListener {
    final SimpleFullSettingActivity activity;

    OverlayPermissionListener(SimpleFullSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!this.activity.navigating) {
            this.activity.navigating = true;
            DeviceUtils.requestAlertWindowPermission(this.activity);
        }
    }
}
