/*
 * Runnable posted by PostingReceiver that calls refreshTime on the receiver's HomePage when the
 * handler runs it.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

final class PostingRunnable implements Runnable {
    final PostingReceiver receiver;

    PostingRunnable(PostingReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        receiver.cover.refreshTime();
    }
}
