package com.raltavio.keyguard.settings.widgets;

/**
 * Runs initData after the delay posted by BackgroundDownloadCallback.onSuccess.
 */
final class PreviewInitRunnable implements Runnable {
    final BackgroundPreviewPopup preview;

    PreviewInitRunnable(BackgroundPreviewPopup backgroundpreviewpopup) {
        preview = backgroundpreviewpopup;
    }

    @Override
    public final void run() {
        preview.initData();
    }
}
