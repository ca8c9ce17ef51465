/*
 * Applies an HTTP response to BackgroundFragment on its handler. Only code 1 with a non-null
 * payload counts as a response; the payload must then be a MyApiResult, and only ret 0 stores its
 * data as the fragment's bean and passes it to loadBackground, which caches it and refreshes the
 * grid. Every failure path logs and hides the tips view.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.util.Log;
import android.view.View;

import com.raltavio.common.utils.http.entity.MyApiResult;
import com.raltavio.keyguard.settings.activities.entity.BackgroudBean;

final class HttpResultRunnable implements Runnable {
    final HttpResponseCallback callback;
    final int code;
    final Object data;

    HttpResultRunnable(HttpResponseCallback callback, int responseCode, Object result) {
        this.callback = callback;
        this.code = responseCode;
        this.data = result;
    }

    @Override
    public void run() {
        if (code == 1 && this.data != null) {
            // The cast throws ClassCastException if the payload is of some other type.
            MyApiResult myApiResult = (MyApiResult) this.data;
            if (myApiResult != null) {
                int ret = myApiResult.getRet();
                if (ret == 0) {
                    Log.i(callback.fragment.logTag, "------data:" + myApiResult.getData());
                    // getData must hold a BackgroudBean here, or this cast throws.
                    callback.fragment.backgroundBean = (BackgroudBean) myApiResult.getData();
                    callback.fragment.loadBackground(callback.fragment.backgroundBean);
                } else {
                    Log.e(callback.fragment.logTag, "onResponse() -- 请求背景失败,错误码:" + ret);
                    callback.fragment.tipsView.setVisibility(View.GONE);
                }
            } else {
                Log.e(callback.fragment.logTag, "onResponse() -- 请求背景失败,myApiResult 为null");
                callback.fragment.tipsView.setVisibility(View.GONE);
            }
        } else {
            Log.i(callback.fragment.logTag, "网络请求失败");
            callback.fragment.tipsView.setVisibility(View.GONE);
        }
    }
}
