package com.raltavio.keyguard.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收服务启动/停止广播，停止状态监听并回调结果。
 */
final class ServiceStateReceiver extends BroadcastReceiver
{
    final ServiceKeepAliveManager manager;

    ServiceStateReceiver(ServiceKeepAliveManager manager)
    {
        super();
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if (null != manager.monitor)
            manager.monitor.stop();
        if (null != manager.listener)
            manager.listener.onComplated("com.raltavio.keyguard.service.started".equals(intent.getAction()));
    }
}
