/*
 * Closes the owning FloatViewActivity when the package-scoped ".regist.floatview" broadcast
 * arrives. It first sets the finish flag in FloatWindowSettings, so the activity's onStop does not
 * restart the float view. The activity registers this receiver in onCreate and unregisters it in
 * onDestroy.
 */
package com.raltavio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.raltavio.common.utils.preferences.FloatWindowSettings;

final class FinishFloatViewReceiver extends BroadcastReceiver {

    final FloatViewActivity activity;

    FinishFloatViewReceiver(FloatViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.i(activity.tag, "onReceive() -- action:" + intent.getAction());
        if ((activity.getApplication().getPackageName() + "" + ".regist.floatview").equals(intent.getAction())) {
            FloatWindowSettings.setFinishFloatWindowEnable(true);
            activity.finish();
        }
    }
}
