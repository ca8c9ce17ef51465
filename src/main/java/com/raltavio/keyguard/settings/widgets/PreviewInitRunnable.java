package com.raltavio.keyguard.settings.widgets;

/**
 * Runs initData after the delay posted by BackgroundDownloadCallback.onSuccess, unless the popup
 * was closed in the meantime: its dismiss has already run, and nothing would stop a new clock.
 */
final class PreviewInitRunnable implements Runnable {
    final BackgroundPreviewPopup preview;

    PreviewInitRunnable(BackgroundPreviewPopup backgroundpreviewpopup) {
        preview = backgroundpreviewpopup;
    }

    @Override
    public final void run() {
        if (preview.isShowing()) {
            preview.initData();
        }
    }
}
