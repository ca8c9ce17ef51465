package com.raltavio.keyguard.cover.fanshaped.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the panel's own action, which other cover pages send to count as a touch. Each
 * broadcast restarts the lock-screen timer like a real touch does.
 */
final class PanelBroadcastReceiver extends BroadcastReceiver {
    final FanshapedPanelViewGroup panel;

    PanelBroadcastReceiver(FanshapedPanelViewGroup panel) {
        this.panel = panel;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        panel.requestTouch();
    }
}
