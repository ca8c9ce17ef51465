package com.raltavio.keyguard.cover.side.activities;

/**
 * Called once a second on the CallTimerThread, not the UI thread, so view updates must go through
 * a Handler.
 */
public interface TimeChangeCallback {
    /**
     * onTimeChangeCallback(更新接听电话中的时间.). 电话开始计时了，我们需要根据时间更新时间。message的形式进行更新.
     *
     * @param time 时间.
     */
    void onTimeChangeCallback(String time);
}
