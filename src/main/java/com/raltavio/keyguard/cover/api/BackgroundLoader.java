/*
 * Requests the background list over GET and delivers the outcome through a BackgroundListener.
 * setListener must be called before Do, since both the offline path and the callback use the
 * listener field.
 */
package com.raltavio.keyguard.cover.api;

import android.content.Context;

import cc.pelbedor.plugs.ApiRequest;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

public final class BackgroundLoader {
    private Context context;
    
    public BackgroundLoader(Context context) {
        this.context = context;
    }
    
    public final void setListener(BackgroundListener listener) {
        this.listener = listener;
    }
    
    public final void Do() {
        // Without a network connection no request is sent, and the listener gets code -11
        // immediately on the calling thread.
        if (!ApiRequest.isNetworkConnected(context))
            listener.onComplated(-11, "", null);
        else {
            String url = ApiUrls.getBackground();
            (new HttpUtils(5000)).send(HttpRequest.HttpMethod.GET,
                    url,
                    new BackgroundCallback(this));
        }
    }
    
    BackgroundListener listener;
}
