/*
 * Runnable that sends the owner's missedCallCount to a single listener. The count is read when the
 * runnable runs, not when it is created.
 */
package com.raltavio.keyguard.cover;

final class MissCallReplay implements Runnable {
    final CoverWindowView owner;
    final MissCallListener listener;

    MissCallReplay(CoverWindowView owner, MissCallListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.onMissCallReviced(owner.missedCallCount);
    }
}
