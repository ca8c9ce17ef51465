/*
 * Applies a background load result on the fragment's handler: code 0 stores the bean and passes it
 * to loadBackground, which caches it and pages it into the grid, while -11 and every other code
 * only log and hide the tips view.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.util.Log;
import android.view.View;

import com.raltavio.keyguard.settings.activities.entity.BackgroudBean;

final class BackgroundApiResultRunnable implements Runnable {
    final BackgroundApiCallback callback;
    final int code;
    final BackgroudBean result;

    BackgroundApiResultRunnable(BackgroundApiCallback callback, int responseCode, BackgroudBean result) {
        this.callback = callback;
        this.code = responseCode;
        this.result = result;
    }

    @Override
    public void run() {
        if (code == 0) {
            callback.fragment.backgroundBean = result;
            callback.fragment.loadBackground(result);
        } else if (code == -11) {
            Log.i(callback.fragment.logTag, "网络请求失败");
            callback.fragment.tipsView.setVisibility(View.GONE);
        } else {
            Log.e(callback.fragment.logTag, "onResponse() -- 请求背景失败,myApiResult 为null");
            callback.fragment.tipsView.setVisibility(View.GONE);
        }
    }
}
