/*
 * Receives each formatted elapsed-time string produced by the call timer.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

public interface TimeChangeCallback {
    public void onTimeChangeCallback(String time);
}
