/*
 * Lock-screen callback for the phone page that reports the window as attached exactly while the
 * page's inCall flag is set, and ignores any result it receives.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import com.raltavio.keyguard.cover.helpers.LockScreenCallback;

final class AttachCallback implements LockScreenCallback {

    final PhonePage page;

    AttachCallback(PhonePage phonePage) {
        page = phonePage;
    }

    @Override
    public final boolean isAttachWindow() {
        return page.inCall;
    }

    @Override
    public final void onResult(int result) {
    }
}
