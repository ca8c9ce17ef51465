package com.raltavio.keyguard.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltavio.common.utils.Logger;

public class KviewBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.e("onReceive()");
        ServiceKeepAliveManager skaa = new ServiceKeepAliveManager(context);
        Logger.i("onReceive() -- 收到开机启动的消息，是否已激活设备管理器:" + skaa.serviceStarted());
        // On boot the service starts only when ServiceKeepAliveManager reports it as started.
        // Command 0 is SERVICE_CMD_START.
        if (skaa.serviceStarted())
            KeyGuardService.startService(context.getApplicationContext(),
                    KeyGuardService.class, 0);

    }

}
