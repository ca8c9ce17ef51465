/*
 * Posted one second after a color is saved; it dismisses the service controller's dialog, then
 * finishes BackgroundColorActivity.
 */
package com.raltavio.keyguard.settings.side;

/**
 * 
 * Handler 回调函数
 * 
 */
final class DismissFinishRunnable implements Runnable {
    final BackgroundColorActivity activity;

    DismissFinishRunnable(BackgroundColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.serviceController.dismissKDialog();
        activity.finish();
    }
}
