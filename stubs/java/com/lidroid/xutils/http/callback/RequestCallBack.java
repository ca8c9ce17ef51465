// Stand-in for the xUtils 2.x library, which no registry here serves: only the members the app calls.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/** Answers of one request, delivered on the main thread. */
public abstract class RequestCallBack<T> {
    public RequestCallBack() {
    }

    public void onStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
