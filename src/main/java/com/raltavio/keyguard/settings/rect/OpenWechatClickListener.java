/*
 * Calls OpenWechatActivity.openWechatActivity from a RectActivity row. activityLaunching is set
 * first, so taps before the next onResume are ignored.
 */
package com.raltavio.keyguard.settings.rect;

import android.view.View;

import com.raltavio.keyguard.settings.activities.OpenWechatActivity;

final class OpenWechatClickListener implements View.OnClickListener {
    final RectActivity activity;
    OpenWechatClickListener(RectActivity owner) {
        activity = owner;
    }

    @Override
    public final void onClick(View var) {

        if (!activity.activityLaunching) {
            activity.activityLaunching = true;
            OpenWechatActivity.openWechatActivity(activity);
        }
    }
}
