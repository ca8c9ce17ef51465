/*
 * Shows an about screen whose header left button gets a finish listener and whose version text is
 * built from the app name and the installed version name.
 */
package com.raltavio.keyguard.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.DeviceUtils;

/**
 * 关于kview activity
 */
public class AboutKviewActivity extends BaseActivity {
	
	/** Application version text view */
	private TextView			versionView;
	
	/**
	 * 启动关于kview activity
	 * 
	 * @param context
	 */
	public static void startAboutKviewActivity(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, AboutKviewActivity.class);
		// NEW_TASK lets callers start this screen from a non-activity context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	/** 
	 * 初始化头部，取消事件 
	 */
	@Override
	protected final void initHeader() {
		super.initHeader();
		this.setLeftButton(new AboutKviewFinishListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kview_about_layout);
		// Must run after setContentView, because the base initHeader looks the header up in the
		// inflated layout.
		initHeader();
		
		versionView = (TextView) findViewById(R.id.tv_about_version_name);
		
		// 加载版本名
		try {
			String versionName = DeviceUtils.getVersionName(AboutKviewActivity.this);
			// For version 2.1 this gives the app name, two spaces, then "V2.1".
			String versionLabel = getString(R.string.app_name) + "  V" + versionName;
			versionView.setText(versionLabel);
		} catch (Exception e) {
			// On failure the version view keeps whatever text the layout gave it.
			e.printStackTrace();
		}
	}
	
}
