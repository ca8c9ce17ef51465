/*
 * Broadcast receiver that reacts to any intent by posting a DelayedRunnable to the shared
 * HomePage2.handler, so refreshCover runs when that handler processes it rather than inside
 * onReceive.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DelayedReceiver extends BroadcastReceiver {
    final HomePage2 phoneCover;

    DelayedReceiver(HomePage2 phoneCover) {
        this.phoneCover = phoneCover;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        HomePage2.handler.post(new DelayedRunnable(this));
    }
}
