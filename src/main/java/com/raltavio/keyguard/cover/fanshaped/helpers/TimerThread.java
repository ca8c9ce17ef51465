/*
 * Call-duration timer thread: each loop adds one second, formats the total and passes the text to
 * the registered callback, until running is set to false.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.TimeFormatter;

public final class TimerThread extends Thread {
    public volatile boolean running = true;
    final PhonePage page;

    public TimerThread(PhonePage phonePage) {
        page = phonePage;
    }

    private TimeChangeCallback listener;

    private long elapsedTime = 0;

    public final void initTime(long obtainStartTime) {
        long currentTimeMillis = System.currentTimeMillis();
        long callStartTime = currentTimeMillis - obtainStartTime;
        Logger.i("initTime() -- 初始化时间..系统存的时间是:" + obtainStartTime + ",  差是:" + callStartTime);
        // A negative start leaves the elapsed time at 0; for example, a start 65000 ms ago gives
        // 65000, and the first tick then reports 66000.
        if (obtainStartTime >= 0) {
            elapsedTime = (int) callStartTime;
        }
    }

    @Override
    public final void run() {
        // An interrupt only cuts one sleep short and the loop goes on, so stopping needs running
        // set to false, which volatile makes visible to this thread.
        while (running) {
            elapsedTime += 1000;
            try {
                String timeString = TimeFormatter.getTimerTime(elapsedTime);
                if (listener != null) {
                    listener.onTimeChangeCallback(timeString);
                }
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public final void setHoldingtimeTimerCallbackInterface(TimeChangeCallback listener) {
        this.listener = listener;
    }

}
