/*
 * Runnable that replays stored signal readings for slots 0 and 1 to one newly added listener. It
 * reads the reading pairs from the owner's signalStrengths list.
 */
package com.raltavio.keyguard.cover;

final class SignalReplay implements Runnable {
    final CoverWindowView owner;
    final SignalListener listener;

    SignalReplay(CoverWindowView owner, SignalListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (owner.signalStrengths.size() > 0) {
            int[] strength0 = (int[]) owner.signalStrengths.get(0);
            // A slot is replayed only when its array has at least two entries and neither reading
            // equals -100.
            if (strength0 != null && strength0.length > 1 && strength0[0] != -100 && strength0[1] != -100) {
                listener.onSignalChanged(0, strength0[0], strength0[1]);
            }

            int[] strength1 = (int[]) owner.signalStrengths.get(1);
            if (strength1 != null && strength1.length > 1 && strength1[0] != -100 && strength1[1] != -100) {
                listener.onSignalChanged(1, strength1[0], strength1[1]);
            }
        }
    }
}
