/*
 * Connectivity receiver for BackgroundFragment: on each broadcast, if ApiRequest reports a
 * connection, it calls request, whose canRequest gate means a burst of broadcasts starts only one
 * loader call until that call answers.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cc.pelbedor.plugs.ApiRequest;

final class NetworkChangeReceiver extends BroadcastReceiver {
    final BackgroundFragment fragment;

    NetworkChangeReceiver(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isNetworkAvailable = ApiRequest.isNetworkConnected(this.fragment.getActivity());
        if (isNetworkAvailable) {
            this.fragment.request();
        }
    }
}
