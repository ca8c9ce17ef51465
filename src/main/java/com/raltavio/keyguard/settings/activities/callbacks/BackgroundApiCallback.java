/*
 * Listener that BackgroundFragment hands to BackgroundLoader: when a load finishes it logs the
 * outcome, reopens the fragment's request gate and posts a BackgroundApiResultRunnable with the
 * result code and data to the fragment's handler.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.api.BackgroundListener;
import com.raltavio.keyguard.settings.activities.entity.BackgroudBean;

final class BackgroundApiCallback implements BackgroundListener {
    final BackgroundFragment fragment;

    BackgroundApiCallback(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplated(int result, String msg, BackgroudBean data) {
        // Logs the item count only when both the bean and its list exist, so a null result does
        // not throw here.
        if (data != null && data.getF() != null) {
            Logger.w("BackgroundNetApi ret:" + result + ",msg:" + msg + ",result:" + data.getF().size());
        } else {
            Logger.w("BackgroundNetApi ret:" + result + ",msg:" + msg + "," + data);
        }
        // Reset before posting, so request can start a new load even while this result still waits
        // in the handler queue.
        fragment.canRequest = true;

        fragment.handler.post(new BackgroundApiResultRunnable(this, result, data));
    }
}
