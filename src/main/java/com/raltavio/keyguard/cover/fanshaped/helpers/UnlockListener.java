/*
 * Lock-button listener that, when the button reports an unlock, logs the event and calls go with
 * HomePage.class on the held HomePage2 to move the cover to HomePage.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import android.util.Log;

import com.raltavio.common.view.LockButton;
import com.raltavio.common.view.LockEventListener;

final class UnlockListener implements LockEventListener {
    final HomePage2 phoneCover;

    UnlockListener(HomePage2 phoneCover) {
        this.phoneCover = phoneCover;
    }

    @Override
    public final void onUnlock(LockButton button) {
        Log.e("UNLOCK", "UNlock--------------succeed");
        phoneCover.go(HomePage.class);
    }
}
