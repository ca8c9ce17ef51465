/*
 * Inverts the show-notification-icon preference from a RectActivity switch row, and keeps the
 * switch and a running service in step with it.
 */
package com.raltavio.keyguard.settings.rect;

import android.view.View;

import com.raltavio.common.utils.preferences.DisplaySettings;

final class ShowNotificationToggleListener implements View.OnClickListener {
    final RectActivity activity;
    ShowNotificationToggleListener(RectActivity owner) {
        activity = owner;
    }

    @Override
    public final void onClick(View arg) {

        // The default is true; for example, a stored true makes the switch unchecked and stores
        // false. A stopped service is not restarted.
        boolean isDialogShow = DisplaySettings.isShowNotificationIcon(true);
        RectActivity local = activity;
        local.itemBuilder.setCheckViewChecked(arg, !isDialogShow);
        DisplaySettings.setShowNotificationIcon(!isDialogShow);
        if (local.kviewService.isServiceStarted()) {
            local.kviewService.restartService();
        }
    }
}
