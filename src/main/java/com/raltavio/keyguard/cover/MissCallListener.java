/*
 * Callback receiving the missed-call count from dispatch and replay runnables.
 */
package com.raltavio.keyguard.cover;

public interface MissCallListener {
    void onMissCallReviced(int count);
}
