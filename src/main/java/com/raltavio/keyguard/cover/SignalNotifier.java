/*
 * Relays a signal change from ListenerHub to every registered SignalListener on the hub's handler
 * thread.
 */
package com.raltavio.keyguard.cover;

final class SignalNotifier implements Runnable {
    final ListenerHub hub;
    /**
     * value1 to value3 carry sim, signalDbm and signalAsu from the hub, in that order.
     */
    final int value1;
    final int value2;
    final int value3;

    SignalNotifier(ListenerHub hub, int value1, int value2, int value3) {
        this.hub = hub;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }

    @Override
    public final void run() {
        for (int i = 0; i < this.hub.signalListeners.size(); i++) {
            ((SignalListener) this.hub.signalListeners.get(i)).onSignalChanged(this.value1, this.value2, this.value3);
        }
    }
}
