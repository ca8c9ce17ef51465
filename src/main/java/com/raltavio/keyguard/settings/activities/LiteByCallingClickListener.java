/*
 * Click listener that flips the lite-by-calling display setting: it reads the stored value,
 * defaulting to false, shows the inverse on the clicked check view, then stores the inverse.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

import com.raltavio.common.utils.preferences.DisplaySettings;

final class LiteByCallingClickListener implements View.OnClickListener {
    final OtherSettingActivity activity;

    LiteByCallingClickListener(OtherSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean isChecked = DisplaySettings.isShowLiteByCalling(false);
        activity.settingView.setCheckViewChecked(v, !isChecked);

        DisplaySettings.setShowLiteByCalling(!isChecked);
    }
}
