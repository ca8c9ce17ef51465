/*
 * Starts the screen opened by OpenWechatActivity.openWechatActivity. The tap is skipped while
 * SideMainActivity.navigating is set; otherwise the flag is set first, so repeat taps launch once.
 */
package com.raltavio.keyguard.settings.side;

import android.view.View;

import com.raltavio.keyguard.settings.activities.OpenWechatActivity;

final class WechatClickListener implements View.OnClickListener {
    final SideMainActivity activity;

    WechatClickListener(SideMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.navigating) {
            return;
        }
        activity.navigating = true;
        OpenWechatActivity.openWechatActivity(activity);
    }
}
