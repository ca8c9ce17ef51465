package com.raltavio.keyguard.cover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes the unlock activity once the user is present (the keyguard is gone).
 */
final class UserPresentReceiver extends BroadcastReceiver {
    final unlock_activity activity;

    UserPresentReceiver(unlock_activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
