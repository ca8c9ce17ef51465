/*
 * Opens the background picker activity from the main settings screen, using the fragment's paused
 * flag so that repeated clicks launch it only once until the fragment resumes.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.view.View;

import com.raltavio.keyguard.settings.activities.BackgroundActivity;

class BackgroundClickListener implements View.OnClickListener {
    final MainSettingFragment fragment;
    BackgroundClickListener(MainSettingFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if (!fragment.paused) {
            fragment.paused = true;
            BackgroundActivity.startBackgroundActivity(fragment.getActivity());
        }
    }
}
