/*
 * Runnable that passes one missed-call count to every MissCallListener on the CoverWindowView,
 * reading the list when it runs.
 */
package com.raltavio.keyguard.cover;

final class MissCallDispatch implements Runnable {
    final CoverWindowView owner;
    final int missCount;

    MissCallDispatch(CoverWindowView owner, int missCount) {
        this.owner = owner;
        this.missCount = missCount;
    }

    @Override
    public final void run() {
        for (int i = 0; i < owner.missCallListeners.size(); i++) {
            ((MissCallListener) owner.missCallListeners.get(i)).onMissCallReviced(missCount);
        }
    }
}
