package com.raltavio.keyguard.services;

import android.content.Context;
import android.os.Handler;

import com.raltavio.common.utils.Logger;

/**
 * 服务状态监听。
 */
public final class ServiceStateMonitor
{

    /**
     * 上下文
     */
    Context context;
    /**
     * 回调
     */
    ServiceCompletionListener listener;
    /**
     * 启动时间
     */
    long startTime = 0L;
    /**
     * 超时倒计时
     */
    static long timeoutMs = 10000L;
    /**
     * 检查间隔时间
     */
    static long intervalMs = 500L;

    /**
     * 检查任务
     */
    private Runnable checkTask;
    /**
     * The Handler.
     */
    static Handler handler;

    public ServiceStateMonitor(Context context, ServiceCompletionListener listener)
    {
        Logger.d("初始化服务状态监听");
        this.context = context;
        this.listener = listener;
        this.checkTask = new ServiceStateCheckTask(this);
    }

    /**
     * 开始监听
     */
    public final void start()
    {
        Logger.d("开始监听服务状态");
        if (null == this.handler)
            this.handler = new Handler(this.context.getMainLooper());
        else
            this.handler.removeCallbacksAndMessages(null);
        startTime = System.currentTimeMillis();
        this.handler.post(this.checkTask);
    }

    /**
     * 停止监听
     */
    public final void stop()
    {
        Logger.d("停止监听服务状态");
        startTime = 0L;
        if (null != handler)
            handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
