/*
 * Opens the change-style setting through SleepTimeSettings.setChangeStyle with R.dimen.size_10 and
 * a ChangeStyleCallback, whose change notification restarts the service; it does not check paused.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

class ChangeStyleClickListener implements View.OnClickListener {
    final MainSettingFragment fragment;
    ChangeStyleClickListener(MainSettingFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        SleepTimeSettings.setChangeStyle(fragment.getActivity(), R.dimen.size_10, new ChangeStyleCallback(this));
    }
}
