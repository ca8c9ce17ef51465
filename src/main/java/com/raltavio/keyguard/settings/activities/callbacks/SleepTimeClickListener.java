/*
 * Opens the sleep time setting through SleepTimeSettings.setSleepTime, passing R.dimen.size_40 and
 * a SleepTimeCallback; unlike the rows that launch activities, it does not check paused.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

/**
 *  睡眠时间设置
 */

class SleepTimeClickListener implements View.OnClickListener {
    final MainSettingFragment fragment;
    SleepTimeClickListener(MainSettingFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        SleepTimeSettings.setSleepTime(fragment.getActivity(), R.dimen.size_40, new SleepTimeCallback(this));
    }
}
