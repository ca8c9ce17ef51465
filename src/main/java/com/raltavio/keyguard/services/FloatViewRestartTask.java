package com.raltavio.keyguard.services;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.raltavio.common.utils.preferences.FloatWindowSettings;

final class FloatViewRestartTask implements Runnable
{
    /**
     * Instantiates a new Restart float view task.
     *
     * @param context the context
     */
    FloatViewRestartTask(Context context){
        this.context = context;
    }

    /**
     * 上下文
     */
    final Context context;

    @Override
    public final void run(){
        // 是否允许退出悬浮窗口
        boolean finishFloatWindowEnbale = FloatWindowSettings.getFinishFloatWindowEnable();
        boolean isscreenon = KeyGuardService.isScreenOn(context);
        Log.e(KeyGuardService.class.getSimpleName(), "restartFloatView() --- 启动。。。。。finishFloatWindowEnbale:" + finishFloatWindowEnbale + ", isScreenOn:" + isscreenon);
        //后台启动任务 通知界面显示
        KeyGuardService.handler.removeCallbacksAndMessages(null);
        if (!finishFloatWindowEnbale && isscreenon)
        {
            Log.e(KeyGuardService.class.getSimpleName(), "restartFloatView() --- 重启的广播已发送...");
            context.sendBroadcast(new Intent("com.raltavio.Action.watch.cover.show"));
        }
    }
}
