/*
 * Runnable that holds one phone state update and delivers it to each PhoneStateListener2 on the
 * CoverWindowView. Arguments map by position: state, number, contactId, ringType, photo, name and
 * info fill onPhoneStateChanged's parameters in that order, whatever those parameters are named.
 */
package com.raltavio.keyguard.cover;

import android.graphics.Bitmap;

final class PhoneStateDispatch implements Runnable {
    final CoverWindowView owner;
    final int state;
    final String number;
    final int contactId;
    final int ringType;
    final Bitmap photo;
    final String name;
    final String info;

    PhoneStateDispatch(CoverWindowView owner, int state, String number, int contactId, int ringType, Bitmap photo, String name, String info) {
        this.owner = owner;
        this.state = state;
        this.number = number;
        this.contactId = contactId;
        this.ringType = ringType;
        this.photo = photo;
        this.name = name;
        this.info = info;
    }

    @Override
    public final void run() {
        for (int i = 0; i < owner.phoneStateListeners.size(); i++) {
            ((PhoneStateListener2) owner.phoneStateListeners.get(i)).onPhoneStateChanged(state, number, contactId, ringType, photo, name, info);
        }
    }
}
