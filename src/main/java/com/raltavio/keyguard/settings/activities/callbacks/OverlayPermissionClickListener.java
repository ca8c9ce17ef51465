/*
 * Requests the draw-over-other-apps permission through DeviceUtils, handing it the fragment
 * itself; the paused flag blocks a second request until the fragment resumes.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.view.View;

import com.raltavio.common.utils.DeviceUtils;

class OverlayPermissionClickListener implements View.OnClickListener {
    final MainSettingFragment fragment;
    OverlayPermissionClickListener(MainSettingFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if (!fragment.paused) {
            fragment.paused = true;
            DeviceUtils.requestAlertWindowPermission(fragment);
        }
    }

};
