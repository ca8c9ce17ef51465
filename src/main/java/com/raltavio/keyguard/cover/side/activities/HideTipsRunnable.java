package com.raltavio.keyguard.cover.side.activities;

import android.view.View;

final class HideTipsRunnable implements Runnable {
    final FunctionPanelPage panel;

    HideTipsRunnable(FunctionPanelPage panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        // Undoes showTips. The tip becomes GONE and the camera button VISIBLE.
        panel.tipsView.setVisibility(View.GONE);
        panel.cameraButton.setVisibility(View.VISIBLE);
    }
}
