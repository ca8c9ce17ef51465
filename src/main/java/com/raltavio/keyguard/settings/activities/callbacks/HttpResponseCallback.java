/*
 * HttpCallback for BackgroundFragment that reopens its request gate, logs the response code and
 * posts an HttpResultRunnable with the code and result to the fragment's handler, where the result
 * is applied.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.util.Log;

import com.raltavio.common.utils.http.HttpCallback;

final class HttpResponseCallback implements HttpCallback {
    final BackgroundFragment fragment;

    HttpResponseCallback(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String url, int responseCode, Object result,
            int requestId) {
        fragment.canRequest = true;
        Log.i(fragment.logTag, "onResponse() -- state:" + responseCode);
        fragment.handler.post(new HttpResultRunnable(this, responseCode, result));
    }
}
