/*
 * Runnable posted by DelayedReceiver that calls refreshCover on the receiver's HomePage2 when the
 * handler runs it.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

final class DelayedRunnable implements Runnable {
    final DelayedReceiver receiver;

    DelayedRunnable(DelayedReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        receiver.phoneCover.refreshCover();
    }
}
