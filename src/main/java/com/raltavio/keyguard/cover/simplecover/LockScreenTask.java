/*
 * Locks the screen for a SimpleFullCover after first clearing everything pending on the cover's
 * shared static handler, including any other queued lock tasks.
 */
package com.raltavio.keyguard.cover.simplecover;

import com.raltavio.common.utils.preferences.SystemSettings;

final class LockScreenTask implements Runnable {
    final SimpleFullCover cover;

    LockScreenTask(SimpleFullCover cover) {
        this.cover = cover;
    }

    @Override
    public final void run() {
        SimpleFullCover.handler.removeCallbacksAndMessages(null);
        SystemSettings.lockscreen(this.cover.getContext());
    }
}
