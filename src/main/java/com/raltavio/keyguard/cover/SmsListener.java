/*
 * Callback receiving the SMS count from dispatch and replay runnables.
 */
package com.raltavio.keyguard.cover;

public interface SmsListener {
    void onSmsReviced(int count);
}
