/*
 * Toggles whether the notification icon is shown: reads the stored value (default true), shows the
 * inverse on the tapped check row, saves it, and restarts the service if it is running.
 */
package com.raltavio.keyguard.settings.compose;

import android.view.View;

import com.raltavio.common.utils.preferences.DisplaySettings;

final class NotifyIconClickListener implements View.OnClickListener {
    final ComposeActivity activity;

    NotifyIconClickListener(ComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        boolean isShowIcon = DisplaySettings.isShowNotificationIcon(true);
        activity.itemFactory.setCheckViewChecked(v, !isShowIcon);
        DisplaySettings.setShowNotificationIcon(!isShowIcon);
        if(activity.kviewService.isServiceStarted()){
            activity.kviewService.restartService();
        }
    }
}
