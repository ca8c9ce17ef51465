package com.raltavio.keyguard.settings.fansheped;

import android.view.View;

import com.raltavio.keyguard.settings.activities.OpenWechatActivity;

final class WechatClickListener implements View.OnClickListener {

    final FanshapedMainActivity activity;

    WechatClickListener(FanshapedMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Locks clicks before opening the screen, so a double tap opens it once. The row is shown
        // only when isRaltaVio is true.
        if (!activity.clickLocked) {
            activity.clickLocked = true;
            OpenWechatActivity.openWechatActivity(activity);
        }
    }

}
