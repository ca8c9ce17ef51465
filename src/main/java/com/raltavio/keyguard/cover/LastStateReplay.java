package com.raltavio.keyguard.cover;

/**
 * Brings one newly registered listener up to date by replaying the last known call, without
 * notifying any other listener.
 */
final class LastStateReplay implements Runnable {
    final CoverWindowView owner;
    final PhoneStateListener2 listener;

    LastStateReplay(CoverWindowView owner, PhoneStateListener2 listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // A pending call takes precedence over the current one. With neither set, nothing is
        // replayed.
        if (owner.currentCall != null && owner.pendingCall == null) {
            listener.onPhoneStateChanged(owner.currentCall.state, owner.currentCall.number, owner.currentCall.contactId, owner.currentCall.ringType, owner.currentCall.photo, owner.currentCall.name, owner.currentCall.info);
            listener.onRemoteNumberInfo(owner.currentCall.number, owner.currentCall.area, owner.currentCall.city, owner.currentCall.info, owner.currentCall.address);
        } else if (owner.pendingCall != null) {
            listener.onPhoneStateChanged(owner.pendingCall.state, owner.pendingCall.number, owner.pendingCall.contactId, owner.pendingCall.ringType, owner.pendingCall.photo, owner.pendingCall.name, owner.pendingCall.info);
            listener.onRemoteNumberInfo(owner.pendingCall.number, owner.pendingCall.area, owner.pendingCall.city, owner.pendingCall.info, owner.pendingCall.address);
        }
    }
}
