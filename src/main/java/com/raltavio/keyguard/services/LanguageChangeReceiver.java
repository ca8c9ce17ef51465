package com.raltavio.keyguard.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltavio.common.utils.Logger;

public class LanguageChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i("监听到系统语言变化...");

        // A language change restarts the service only when a ServiceBase service is running, so it
        // never starts a stopped one.
        if (!ServiceBase.serviceRunning) {
            Logger.i("后台服务没有启动，因此不再启动后台服务");
            return;
        }
        Logger.i("现在开始启动后台服务....");

        new ServiceKeepAliveManager(context).restartService();
    }

}
