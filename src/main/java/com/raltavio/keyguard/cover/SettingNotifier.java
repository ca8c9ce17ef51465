/*
 * Passes a changed setting key to each SettingListener stored in the hub's listeners list, on the
 * hub's handler thread.
 */
package com.raltavio.keyguard.cover;

final class SettingNotifier implements Runnable {
    final ListenerHub hub;
    final String key;

    SettingNotifier(ListenerHub hub, String key) {
        this.hub = hub;
        this.key = key;
    }

    @Override
    public final void run() {
        // A null list ends dispatch quietly.
        if (this.hub.listeners == null) {
            return;
        }
        for (int i = 0; i < this.hub.listeners.size(); i++) {
            ((SettingListener) this.hub.listeners.get(i)).onSettingChanged(this.key);
        }
    }
}
