package com.raltavio.keyguard.settings.rect;

import android.view.View;

import com.raltavio.common.utils.DeviceUtils;

/**
 * Invoked when the user taps the item that requests the permission to draw over other apps.
 */
final class AlertWindowPermissionClickListener implements View.OnClickListener {
    final RectActivity activity;

    AlertWindowPermissionClickListener(RectActivity owner) {
        activity = owner;
    }


    @Override
    public final void onClick(View arg) {

        RectActivity owner = this.activity;
        // This is guarded like the other launching rows. onResume clears the flag, so the row
        // works again after returning.
        if (!owner.activityLaunching) {
            owner.activityLaunching = true;
            DeviceUtils.requestAlertWindowPermission(activity);
        }
    }
}
