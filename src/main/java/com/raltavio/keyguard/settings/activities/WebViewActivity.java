/*
 * Shows a page in a WebView, taking the url and header title from the launching intent's extras.
 * Back steps through the WebView's history and finishes only when there is none; finish first
 * removes every view from the decor view. Without a network, cached content is preferred.
 * JavaScript is enabled with an object exposed to pages as jscallback, and page errors and long
 * clicks go to separate helper classes.
 */
package com.raltavio.keyguard.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.storage.AppConfig;
import com.raltavio.common.utils.NetWorkUtil;

/**
 * The activity with webview.
 */
public class WebViewActivity extends BaseActivity{
	private WebView webView;
	private String url,title;
	boolean pageLoaded;
	private final String externalFileRoot = "file://"+Environment.getExternalStorageDirectory().toString();
	
	
	final void goBackOrFinish(){
		if(webView.canGoBack()){
			webView.goBack();
		}else{
			this.finish();
		}
	}
	
	/**
	 * Always returns true after setting pageLoaded.
	 */
	static boolean markPageLoaded(WebViewActivity activity){
		activity.pageLoaded = true;
		return true;
	}
	
	/**
	 * onCreate reads the url and title extras set here; any other intent must use the same keys.
	 */
	public static void startWebViewActivity(Context context,String url,String title){
		Intent intent = new Intent();
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.setClass(context, WebViewActivity.class);
		context.startActivity(intent);
	}
	
	@Override
	public void finish() {
		ViewGroup anyView = (ViewGroup) this.getWindow().getDecorView();
		anyView.removeAllViews();
		super.finish();
	}
	
	@Override
	protected final void initHeader() {
		super.initHeader();
		this.setLeftButton(new WebViewReloadClickListener(this));
		this.setHeaderTitle(title);
	}
	
	@Override
	public void onBackPressed() {
		goBackOrFinish();
	}
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.setting_mian_webview);
		
		Intent intent = this.getIntent();
		// getExtras returns null for an intent with no extras, which throws here; a missing key
		// gives a null url or title.
		url = intent.getExtras().getString("url");
		title = intent.getExtras().getString("title");
		webView = (WebView) this.findViewById(R.id.webview_setting);
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webSettings.setLoadWithOverviewMode(true);
		// With a network the default cache rules apply. Without one, cached content is used even
		// when stale, and the network only when nothing is cached.
		if(NetWorkUtil.isHasNetwork(this))
		{
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		}
		else
		{
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		webView.getSettings().setJavaScriptEnabled(true);
		// Pages loaded here can call the AppSettingsOpener methods through the jscallback name.
		webView.addJavascriptInterface(new AppSettingsOpener(this), "jscallback");
		webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // DOM storage, database and app cache files go to a webcache folder under
        // AppConfig.STORAGE_DIR.
        String temp = AppConfig.STORAGE_DIR +"/webcache";
        webSettings.setGeolocationDatabasePath(temp);
        webSettings.setAppCachePath(temp);
        webSettings.setAppCacheEnabled(true);
        
        // Page load errors are handled by WebViewErrorClient, and long clicks go to
        // WebViewLongClickBlocker.
        webView.setWebViewClient(new WebViewErrorClient(this));
        webView.setOnLongClickListener(new WebViewLongClickBlocker(this));
        
        // initHeader reads title, so it must run after the extras are read; the page load starts
        // last.
        initHeader();
		webView.loadUrl(url);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Wide viewport and built-in zoom controls are switched off on pause, and nothing shown
		// here turns them back on.
		webView.getSettings().setUseWideViewPort(false);
		webView.getSettings().setBuiltInZoomControls(false);
	}
}
