package com.raltavio.keyguard.services;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.preferences.SystemSettings;

/**
 * 执行服务状态检查的线程任务
 */
final class ServiceStateCheckTask implements Runnable
{
    final ServiceStateMonitor owner;

    ServiceStateCheckTask(ServiceStateMonitor monitor)
    {
        this.owner = monitor;
    }

    @Override
    public final void run()
    {
        Logger.d("检查");
        ServiceStateMonitor.handler.removeCallbacksAndMessages(null);
        boolean isActive = SystemSettings.isAdminActive(owner.context);
        Logger.d("检查设备管理器是否启动：" + isActive);
        if (isActive)
        {
            Logger.d("检查到服务ok");
            owner.stop();
            owner.listener.onComplated(true);
        }
        else
        {
            long timeSpan = System.currentTimeMillis() - owner.startTime;
            if (timeSpan >= ServiceStateMonitor.timeoutMs)
            {
                Logger.d("超时");
                owner.stop();
                owner.listener.onComplated(false);
            }
            else
            {
                Logger.d("500ms后再检查");
                // 否则间隔500毫秒再检测
                ServiceStateMonitor.handler.postDelayed(this, ServiceStateMonitor.intervalMs);
            }
        }
    }
}
