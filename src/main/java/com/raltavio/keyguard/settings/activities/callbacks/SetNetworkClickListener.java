/*
 * Click listener for the no-network tip button; it passes the fragment's activity to
 * NetWorkUtil.setNetWork and does not start a request itself.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.view.View;

import com.raltavio.common.utils.NetWorkUtil;

final class SetNetworkClickListener implements View.OnClickListener {
    final BackgroundFragment fragment;

    SetNetworkClickListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NetWorkUtil.setNetWork(this.fragment.getActivity());
    }
}
