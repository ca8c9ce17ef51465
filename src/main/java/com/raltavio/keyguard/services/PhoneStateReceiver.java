package com.raltavio.keyguard.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.call.PhoneHelper;

/**
 * 通话状态监听器。
 */
final class PhoneStateReceiver extends BroadcastReceiver
{
    final PhoneService service;

    PhoneStateReceiver(PhoneService service)
    {
        super();
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        Logger.i("onReceive() -- 收到电话状态变化,idle:" + service.idle);
        String state = intent.getStringExtra("state");
        Logger.i("onReceive() -- state:" + state);
        if (service.idle && !("IDLE".equals(state)))
        {
            service.finish();
            PhoneHelper.getMainPhoneManager(service).endCall_agin();
        }
        else
            service.finish();
    }
}
