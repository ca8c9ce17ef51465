/*
 * Opens SettingShortCallPhoneActivity from the side menu; the navigating flag on SideMainActivity
 * makes repeat taps do nothing until onResume resets it.
 */
package com.raltavio.keyguard.settings.side;

import android.view.View;

import com.raltavio.keyguard.settings.activities.SettingShortCallPhoneActivity;

final class ShortCallClickListener implements View.OnClickListener {
    final SideMainActivity activity;

    ShortCallClickListener(SideMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.navigating) {
            return;
        }
        activity.navigating  = true;
        SettingShortCallPhoneActivity.startSettingShortCallPhoneActivity(activity);
    }
}
