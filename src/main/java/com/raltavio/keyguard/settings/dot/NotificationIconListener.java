/*
 * Toggles the stored show-notification-icon preference and mirrors it on the tapped checkbox row.
 */
package com.raltavio.keyguard.settings.dot;

import android.view.View;

import com.raltavio.common.utils.preferences.DisplaySettings;

final class NotificationIconListener implements View.OnClickListener {

    final DotMainActivity activity;

    NotificationIconListener(DotMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Reads the stored value (default true) and writes its inverse; for example, true unchecks
        // the row and stores false. A running service is restarted, while a stopped one is left
        // alone.
        boolean show = DisplaySettings.isShowNotificationIcon(true);
        activity.settingsBuilder.setCheckViewChecked(v, !show);
        DisplaySettings.setShowNotificationIcon(!show);

        // 若服务启动则重新启动
        if (activity.serviceController.isServiceStarted()) {
            activity.serviceController.restartService();
        }
    }

}
