/*
 * Posted by onPhoneStateChanged. On the handler's thread it shows the call panel chosen by
 * updatePhonePanel, or else the main panel, without refreshing the main icon.
 */
package com.raltavio.keyguard.cover.dot;

final class PhoneStateTask implements Runnable {
    final DotCoverPage page;

    PhoneStateTask(DotCoverPage _page) {
        this.page = _page;
    }

    @Override
    public final void run() {
        if (!this.page.updatePhonePanel())
            this.page.switchPanel(this.page.mainPanel);
    }
}
