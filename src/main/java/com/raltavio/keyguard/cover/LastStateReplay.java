/*
 * Runnable that brings one newly registered phone state listener up to date by replaying a stored
 * call. It uses the pending call when one exists, otherwise the current call, and sends it as
 * onPhoneStateChanged followed by onRemoteNumberInfo. When neither call is stored, nothing is
 * sent.
 */
package com.raltavio.keyguard.cover;

final class LastStateReplay implements Runnable {
    final CoverWindowView owner;
    final PhoneStateListener2 listener;

    LastStateReplay(CoverWindowView owner, PhoneStateListener2 listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The current call is used only while no pending call is stored, so a pending call always
        // takes precedence.
        if (owner.currentCall != null && owner.pendingCall == null) {
            listener.onPhoneStateChanged(owner.currentCall.simCard, owner.currentCall.number, owner.currentCall.action, owner.currentCall.state, owner.currentCall.avatar, owner.currentCall.name, owner.currentCall.location);
            listener.onRemoteNumberInfo(owner.currentCall.number, owner.currentCall.remark, owner.currentCall.sender, owner.currentCall.location, owner.currentCall.ringtone);
        } else if (owner.pendingCall != null) {
            listener.onPhoneStateChanged(owner.pendingCall.simCard, owner.pendingCall.number, owner.pendingCall.action, owner.pendingCall.state, owner.pendingCall.avatar, owner.pendingCall.name, owner.pendingCall.location);
            listener.onRemoteNumberInfo(owner.pendingCall.number, owner.pendingCall.remark, owner.pendingCall.sender, owner.pendingCall.location, owner.pendingCall.ringtone);
        }
    }
}
