/*
 * Runnable that sends a slot index and two signal values to every SignalListener on the
 * CoverWindowView. The slot fills the listener's state parameter, and the two values fill its two
 * signal parameters.
 */
package com.raltavio.keyguard.cover;

final class SignalChangedDispatch implements Runnable {
    final CoverWindowView owner;
    final int slot;
    final int value1;
    final int value2;

    SignalChangedDispatch(CoverWindowView owner, int slot, int value1, int value2) {
        this.owner = owner;
        this.slot = slot;
        this.value1 = value1;
        this.value2 = value2;
    }

    @Override
    public final void run() {
        for (int i = 0; i < owner.signalListeners.size(); i++) {
            ((SignalListener) owner.signalListeners.get(i)).onSignalChanged(slot, value1, value2);
        }
    }
}
