/*
 * Deferred phone-page check: while inCall is set it switches to HomePage, and in every case it
 * then shows the idle state.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

final class DelayedCheckTask implements Runnable {
    final PhonePage page;

    DelayedCheckTask(PhonePage phonePage) {
        page = phonePage;
    }

    @Override
    public final void run() {
        if (page.inCall)
            page.go(HomePage.class);
        page.showIdleState();
    }
}
