/*
 * Runnable that sends the owner's smsCount to one listener. The count is read at run time, so a
 * late listener sees the latest value.
 */
package com.raltavio.keyguard.cover;

final class SmsReceivedReplay implements Runnable {
    final CoverWindowView owner;
    final SmsListener listener;

    SmsReceivedReplay(CoverWindowView owner, SmsListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.onSmsReviced(owner.smsCount);
    }
}
