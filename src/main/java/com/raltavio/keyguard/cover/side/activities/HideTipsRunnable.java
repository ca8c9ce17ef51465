package com.raltavio.keyguard.cover.side.activities;

final class HideTipsRunnable implements Runnable {
    final FunctionPanelPage panel;

    HideTipsRunnable(FunctionPanelPage panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        // Undoes showTips. The tip becomes GONE (8) and the camera button VISIBLE (0).
        panel.tipsView.setVisibility(8);
        panel.cameraButton.setVisibility(0);
    }
}
