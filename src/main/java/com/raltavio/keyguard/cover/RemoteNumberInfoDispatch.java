/*
 * Runnable that carries five strings for a remote number and passes them, in the same order, to
 * onRemoteNumberInfo on each PhoneStateListener2 on the CoverWindowView. It uses the same listener
 * list as PhoneStateDispatch, so each listener gets both kinds of update.
 */
package com.raltavio.keyguard.cover;

final class RemoteNumberInfoDispatch implements Runnable {
    final CoverWindowView owner;
    final String info1;
    final String info2;
    final String info3;
    final String info4;
    final String info5;

    RemoteNumberInfoDispatch(CoverWindowView owner, String info1, String info2, String info3, String info4, String info5) {
        this.owner = owner;
        this.info1 = info1;
        this.info2 = info2;
        this.info3 = info3;
        this.info4 = info4;
        this.info5 = info5;
    }

    @Override
    public final void run() {
        for (int i = 0; i < owner.phoneStateListeners.size(); i++) {
            ((PhoneStateListener2) owner.phoneStateListeners.get(i)).onRemoteNumberInfo(info1, info2, info3, info4, info5);
        }
    }
}
