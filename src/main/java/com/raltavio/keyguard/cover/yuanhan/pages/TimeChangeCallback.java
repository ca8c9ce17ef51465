/*
 * Receives the formatted elapsed-time string that TimerThread produces on each tick.
 */
package com.raltavio.keyguard.cover.yuanhan.pages;

public interface TimeChangeCallback {
    void onTimeChangeCallback(String time);
}
