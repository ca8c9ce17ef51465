package com.raltavio.keyguard.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class KviewFastBootReceiver extends BroadcastReceiver {

    /**
     * The broadcast is received and nothing is done or started here.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

    }

}
