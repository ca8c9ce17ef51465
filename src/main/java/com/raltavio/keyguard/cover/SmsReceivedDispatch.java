/*
 * Runnable that passes one SMS count to each SmsListener on the CoverWindowView, reading the list
 * when it runs.
 */
package com.raltavio.keyguard.cover;

final class SmsReceivedDispatch implements Runnable {
    final CoverWindowView owner;
    final int smsCount;

    SmsReceivedDispatch(CoverWindowView owner, int smsCount) {
        this.owner = owner;
        this.smsCount = smsCount;
    }

    @Override
    public final void run() {
        for (int i = 0; i < owner.smsListeners.size(); i++) {
            ((SmsListener) owner.smsListeners.get(i)).onSmsReviced(smsCount);
        }
    }
}
