/*
 * Attach-state listener on a CoverWindow's root container. It sets the window's attached flag
 * before calling onWindowAdded or onWindowDetached, so those callbacks already see the updated
 * state.
 */
package com.raltavio.keyguard.cover;

import android.view.View;

final class WindowAttachListener implements View.OnAttachStateChangeListener {
    final CoverWindow panel;

    WindowAttachListener(CoverWindow panel) {
        this.panel = panel;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        panel.attached = true;
        panel.onWindowAdded();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        panel.attached = false;
        panel.onWindowDetached();
    }
}
