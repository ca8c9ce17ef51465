/*
 * Click handler for the fan-shaped cover's close button: any click asks the cover manager to hide
 * the cover window, whatever view was clicked.
 */
package com.raltavio.keyguard.cover.fanshaped;

import android.view.View;

import com.raltavio.keyguard.cover.CoverManager;

final class CloseClickListener implements View.OnClickListener {
    final FanShapedWindow window;
    final CoverManager windowHost;

    CloseClickListener(FanShapedWindow window, CoverManager windowHost) {
        this.window = window;
        this.windowHost = windowHost;
    }

    @Override
    public final void onClick(View v) {
        windowHost.hideWindow();
    }
}
