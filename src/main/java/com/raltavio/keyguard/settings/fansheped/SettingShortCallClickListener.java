/*
 * Opens the common-contacts screen on tap. Setting clickLocked first makes further taps do nothing
 * until FanshapedMainActivity.onResume clears the flag.
 */
package com.raltavio.keyguard.settings.fansheped;

import android.view.View;

import com.raltavio.keyguard.settings.activities.SettingShortCallPhoneActivity;

final class SettingShortCallClickListener implements View.OnClickListener {

    final FanshapedMainActivity activity;

    SettingShortCallClickListener(FanshapedMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.clickLocked) {
            activity.clickLocked = true;
            SettingShortCallPhoneActivity.startSettingShortCallPhoneActivity(activity);
        }
    }

}
