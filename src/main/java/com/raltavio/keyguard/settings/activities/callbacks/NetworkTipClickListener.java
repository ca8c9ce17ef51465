/*
 * Handles the tip button shown on a connection that is neither Wi-Fi nor an allowed WAP link: it
 * shows the loading layout and calls request on the fragment.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.view.View;

import com.raltavio.common.utils.NetWorkUtil;
import com.raltavio.common.utils.preferences.NetworkSettings;

final class NetworkTipClickListener implements View.OnClickListener {
    final BackgroundFragment fragment;
    final NetWorkUtil.NetState netState;

    NetworkTipClickListener(BackgroundFragment fragment, NetWorkUtil.NetState curState) {
        this.fragment = fragment;
        this.netState = curState;
    }

    @Override
    public void onClick(View v) {
        // Uses the state captured when the tip was built, not the current one; only a WAP state
        // makes this settings call.
        if (NetWorkUtil.isWap(netState)) {
            NetworkSettings.isSupportedG(true);
        }
        this.fragment.setLoadingVisible(true);
        this.fragment.request();
    }
}
