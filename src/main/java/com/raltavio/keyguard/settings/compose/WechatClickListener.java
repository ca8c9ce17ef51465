/*
 * Launches OpenWechatActivity from the about group's row, which ComposeActivity adds only when
 * isRaltaVio is true; the paused flag stops repeated launches.
 */
package com.raltavio.keyguard.settings.compose;

import android.view.View;

import com.raltavio.keyguard.settings.activities.OpenWechatActivity;

final class WechatClickListener implements View.OnClickListener {
    final ComposeActivity activity;

    WechatClickListener(ComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if(!activity.paused){
            activity.paused =true;
            OpenWechatActivity.openWechatActivity(activity);
        }
    }
}
