/*
 * Opens the quick-dial contact settings screen when the row is tapped, unless ComposeActivity is
 * paused; it sets paused itself so a second tap before resume does nothing.
 */
package com.raltavio.keyguard.settings.compose;

import android.view.View;

import com.raltavio.keyguard.settings.activities.SettingShortCallPhoneActivity;

final class ShortCallClickListener implements View.OnClickListener {
    final ComposeActivity activity;

    ShortCallClickListener(ComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if(!activity.paused) {

            activity.paused = true;
            SettingShortCallPhoneActivity.startSettingShortCallPhoneActivity(activity);
        }
    }
}
