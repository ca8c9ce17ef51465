package com.raltavio.keyguard.settings.activities;

import android.util.Log;

import com.raltavio.common.utils.http.HttpCallback;

final class FindRegistCodeResponseListener implements HttpCallback {
    final FindRegistCodeActivity activity;

    FindRegistCodeResponseListener(FindRegistCodeActivity findRegistCodeActivity) {
        activity = findRegistCodeActivity;
    }

    @Override
    public final void onResponse(String key, int state, Object myApiResult, int error) {
        // The request is marked ended on the calling thread, before the result is posted to
        // handler3.
        FindRegistCodeActivity.markRequestEnded(this.activity);
        Log.i(activity.tag, "onResponse() -- state:" + state);
        // 结果交给主线程处理
        activity.handler3.post(new FindRegistCodeResultRunnable(this, state, myApiResult));
    }
}
