/*
 * Opens the screen from OpenWechatActivity when its row is tapped. The activity's navigating flag
 * guards the call, so repeated taps start one screen until onResume clears the flag.
 */
package com.raltavio.keyguard.settings.simplefull;

import android.view.View;

import com.raltavio.keyguard.settings.activities.OpenWechatActivity;

final class WechatClickListener implements View.OnClickListener {
    final SimpleFullSettingActivity activity;

    WechatClickListener(SimpleFullSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View clickedView) {
        if (!this.activity.navigating) {
            // Claimed first so a second tap before onPause is ignored.
            this.activity.navigating = true;
            OpenWechatActivity.openWechatActivity(this.activity);
        }
    }
}
