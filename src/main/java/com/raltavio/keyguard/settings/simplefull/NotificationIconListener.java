/*
 * Flips the stored show-notification-icon preference when its switch row is tapped and sets the
 * switch to the new value. It restarts the keyguard service only when the service is already
 * started.
 */
package com.raltavio.keyguard.settings.simplefull;

import android.view.View;

import com.raltavio.common.utils.preferences.DisplaySettings;

final class NotificationIconListener implements View.OnClickListener {
    final SimpleFullSettingActivity activity;

    NotificationIconListener(SimpleFullSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View toggleView) {
        // Default true matches the read in onCreate. For example, an unset preference reads as
        // shown, so the first tap unchecks the switch and stores false.
        boolean show = DisplaySettings.isShowNotificationIcon(true);
        this.activity.settingViewFactory.setCheckViewChecked(toggleView, !show);
        DisplaySettings.setShowNotificationIcon(!show);
        if (this.activity.serviceController.isServiceStarted()) {
            this.activity.serviceController.restartService();
        }
    }
}
