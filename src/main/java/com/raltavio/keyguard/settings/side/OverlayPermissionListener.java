/*
 * SideMainActivity builds this row only on API level 23 and newer. A tap asks DeviceUtils to
 * request the overlay permission, and the navigating flag blocks a second request until the
 * activity resumes.
 */
package com.raltavio.keyguard.settings.side;

import android.view.View;

import com.raltavio.common.utils.DeviceUtils;

final class OverlayPermissionListener implements View.OnClickListener {
    final SideMainActivity activity;

    OverlayPermissionListener(SideMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.navigating) {
            return;
        }
        // 请求悬浮窗权限
        activity.navigating = true;
        DeviceUtils.requestAlertWindowPermission(activity);
    }
}
