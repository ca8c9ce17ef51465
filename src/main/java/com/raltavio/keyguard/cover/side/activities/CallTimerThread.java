/*
 * Counts call time on a background thread. initTime seeds the elapsed count from a stored start
 * time. Each pass of run then adds one second, formats the total with TimeFormatter and hands the
 * text to the registered TimeChangeCallback. Setting running to false stops the loop after its
 * current sleep.
 */
package com.raltavio.keyguard.cover.side.activities;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.TimeFormatter;

/**
 * 计数线程定时器
 */
public final class CallTimerThread extends Thread {

    /** 已经实行的时间. */
    private long elapsedMillis = 0;
    /** 是否继续运行标志. */
    public volatile boolean running = true;
    
    final SidePhonePanel panel;

    /** 定时器状态临听器. */
    private TimeChangeCallback callback;

    public CallTimerThread(SidePhonePanel parent) {
        panel = parent;
    }
    
    /**
     * 计时器初始化，初始化时可以有一个初始时间，-1表示默认初始时间
     *
     * @param initTime 初始化时间
     */
    public final void initTime(long initTime) {
        // The seed is the wall-clock difference: a start saved 5000 ms ago gives 5000. A negative
        // initTime leaves the count at 0.
        long differTime = System.currentTimeMillis() - initTime;
        Logger.i("initTime() -- 初始化时间..系统存的时间是:" + initTime + ",  差是:" + differTime);
        if (initTime >= 0) {
            elapsedMillis = (int)differTime; 
        }
    }
    
    @Override
    public final void run() {
        while (running) {
            // The second is added before formatting, so each callback shows one second more than
            // the count held before that pass.
            elapsedMillis += 1000;
            // 显示部分
            try {
                String curTime = TimeFormatter.getTimerTime(elapsedMillis);// 更新电话通话计时器
                if (callback != null) {
                    callback.onTimeChangeCallback(curTime);
                }
                sleep(1000);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }
    }
    
    public final void setHoldingtimeTimerCallbackInterface(TimeChangeCallback timerCallback) {
        callback = timerCallback;
    }
}
