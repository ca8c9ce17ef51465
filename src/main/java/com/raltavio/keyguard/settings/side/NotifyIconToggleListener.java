/*
 * Flips the notification icon setting. It reads the current value (true when unset), shows the
 * opposite on the tapped row, stores it, and restarts the service only if the service is already
 * running.
 */
package com.raltavio.keyguard.settings.side;

import android.view.View;

import com.raltavio.common.utils.preferences.DisplaySettings;

/**
 * 设置菜单：常驻状态栏点击listener
 */
final class NotifyIconToggleListener implements View.OnClickListener {
    final SideMainActivity activity;

    NotifyIconToggleListener(SideMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        boolean show_notification_icon = DisplaySettings.isShowNotificationIcon(true);

        activity.settingViewBuilder
                .setCheckViewChecked(v, !show_notification_icon);
        DisplaySettings.setShowNotificationIcon(!show_notification_icon);

        if (activity.serviceController.isServiceStarted()) {
            activity.serviceController.restartService();
        }
    }
}
