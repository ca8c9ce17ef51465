/*
 * Toggles whether the notification icon is shown by inverting the stored DisplaySettings flag,
 * which defaults to true. The new value goes to the tapped check row and to preferences.
 */
package com.raltavio.keyguard.settings.round;

import android.view.View;

import com.raltavio.common.utils.preferences.DisplaySettings;

final class NotificationIconClickListener implements View.OnClickListener {
    final RoundMainActivity activity;

    NotificationIconClickListener(RoundMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        boolean isNotify = DisplaySettings.isShowNotificationIcon(true);
        this.activity.viewFactory.setCheckViewChecked(view, !isNotify);
        DisplaySettings.setShowNotificationIcon(!isNotify);
        // Restarts the keyguard service only if it is already running, and only after the new
        // value is stored; a stopped service is left alone.
        if(this.activity.keyguardServiceController.isServiceStarted()) {
            this.activity.keyguardServiceController.restartService();
        }
    }
}
