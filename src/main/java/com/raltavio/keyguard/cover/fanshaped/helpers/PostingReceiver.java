/*
 * Broadcast receiver that reacts to any intent by posting a PostingRunnable to its HomePage's
 * handler, so refreshTime runs when that handler processes it rather than inside onReceive.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PostingReceiver extends BroadcastReceiver {
    final HomePage cover;

    PostingReceiver(HomePage cover) {
        this.cover = cover;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        cover.handler.post(new PostingRunnable(this));
    }
}
