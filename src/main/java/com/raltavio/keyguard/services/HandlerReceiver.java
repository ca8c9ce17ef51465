package com.raltavio.keyguard.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 继承BroadcastReceiver，并将处理句柄作为内置常量，在onRecieve中将调用传到handler处理即可。
 */
final class HandlerReceiver extends BroadcastReceiver
{
    final KeyguardScreenHandler handler;

    HandlerReceiver(KeyguardScreenHandler handler)
    {
        super();
        this.handler = handler;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        handler.onReceive(intent);
    }
}
