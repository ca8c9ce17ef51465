/*
 * Background ticker that counts elapsed time in one-second steps from a point seeded by initTime.
 * Each step pushes the formatted value to a TimeChangeCallback.
 */
package com.raltavio.keyguard.cover.yuanhan.pages;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.TimeFormatter;

public final class TimerThread extends Thread {
    /**
     * Checked at the top of each loop; setting it false ends the thread after the current sleep.
     */
    public volatile boolean running = true;
    final PhonePage host;
    private TimeChangeCallback callback;

    private long elapsed = 0;

    public TimerThread(PhonePage host) {
        this.host = host;
    }

    /**
     * Seeds elapsed with now minus time; a negative time leaves the count unchanged. Example: time
     * = now - 5000 gives 5000, and the first tick then reports 6000.
     */
    public final void initTime(long time) {
        long elapsed = System.currentTimeMillis() - time;
        Logger.i("initTime() -- 初始化时间..系统存的时间是:" + time + ",  差是:" + elapsed);
        if (time >= 0) {
            this.elapsed = (int) elapsed;
        }
    }

    @Override
    public final void run() {
        while (running) {
            this.elapsed += 1000;
            try {
                Logger.w("------startTimer-------计时中");
                String str = TimeFormatter.getTimerTime(this.elapsed);
                if (callback != null) {
                    Logger.w("------startTimer-------str:" + str);
                    // The callback runs on this thread, not on the UI thread.
                    callback.onTimeChangeCallback(str);
                }
                sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public final void setHoldingtimeTimerCallbackInterface(TimeChangeCallback callback) {
        this.callback = callback;
    }
}
