/*
 * Opens the shortcut contact setting screen from a RectActivity row, using the host's
 * activityLaunching flag to accept one tap per resumed period; the flag is set before the launch
 * call.
 */
package com.raltavio.keyguard.settings.rect;

import android.view.View;

import com.raltavio.keyguard.settings.activities.SettingShortCallPhoneActivity;

final class ShortCallPhoneClickListener implements View.OnClickListener {
    final RectActivity activity;

    ShortCallPhoneClickListener(RectActivity owner) {
        this.activity = owner;
    }


    @Override
    public final void onClick(View arg) {
        RectActivity owner = this.activity;
        if (!owner.activityLaunching) {
            owner.activityLaunching = true;
            SettingShortCallPhoneActivity.startSettingShortCallPhoneActivity(owner);
        }
    }
}
