package com.raltavio.keyguard.settings.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewErrorClient extends WebViewClient {
    final WebViewActivity activity;

    WebViewErrorClient(WebViewActivity webViewActivity) {
        activity = webViewActivity;
    }

    /**
     * @param webView 组件View
     * @param url     请求Url
     */
    @Override
    public final void onPageFinished(WebView webView, String url) {
    }

    /**
     * @param webView 组件View
     * @param i       错误码
     * @param s       错误描述
     * @param s1      获取WebView请求失败的Url地址
     */
    @Override
    public final void onReceivedError(WebView webView, int i, String s, String s1) {
        super.onReceivedError(webView, i, s, s1);
        // The error path runs only while pageLoaded is false. Errors after pageLoaded is set are
        // ignored here.
        if (!activity.pageLoaded) {
            WebViewActivity.markPageLoaded(activity);
        }
    }
}
