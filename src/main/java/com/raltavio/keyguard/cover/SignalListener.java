/*
 * Callback for signal changes, keyed by a slot value with two readings.
 */
package com.raltavio.keyguard.cover;

public interface SignalListener {
    void onSignalChanged(int state, int signal1, int signal2);
}
