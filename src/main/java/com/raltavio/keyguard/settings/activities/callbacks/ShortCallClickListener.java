/*
 * Opens the common contacts activity from the main settings screen, using the fragment's paused
 * flag so that repeated clicks launch it only once until the fragment resumes.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.view.View;

import com.raltavio.keyguard.settings.activities.SettingShortCallPhoneActivity;

class ShortCallClickListener implements View.OnClickListener {
    final MainSettingFragment fragment;
    ShortCallClickListener(MainSettingFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if (!fragment.paused) {
            fragment.paused = true;
            SettingShortCallPhoneActivity.startSettingShortCallPhoneActivity(fragment.getActivity());
        }
    }
}
