/*
 * Click listener that flips the notification-icon setting, whose stored value defaults to true,
 * updates the clicked check view to match, saves the new value and restarts KeyGuardService.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

import com.raltavio.common.utils.preferences.DisplaySettings;
import com.raltavio.keyguard.services.KeyGuardService;

final class NotificationIconClickListener implements View.OnClickListener {
    final OtherSettingActivity activity;

    NotificationIconClickListener(OtherSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean isChecked = DisplaySettings.isShowNotificationIcon(true);
        activity.settingView.setCheckViewChecked(v, !isChecked);

        DisplaySettings.setShowNotificationIcon(!isChecked);
        // The restart comes after the save, so the service starts again with the new value already
        // stored.
        KeyGuardService.restart(activity); // 重启服务使设置生效
    }
}
