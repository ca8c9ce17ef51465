/*
 * Shows a settings panel on the cover with four rows: clock theme, background picture, lightness
 * and more settings. Each tap records a StatService custom event before acting. The first three
 * rows open their own cover panels, while the last shows a tip and passes SettingsMainActivity to
 * nofityOpenActivityOnOpenPhoneCover. Any CustomToast still showing is cancelled when the panel
 * detaches.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;
import com.raltavio.keyguard.settings.activities.SettingsMainActivity;
import com.tencent.stat.StatService;

public class SystemSettingView extends CoverPanelView implements View.OnClickListener{
	
	private LinearLayout themeItem;
	private LinearLayout bgPicItem;
	private LinearLayout lightnessItem;
	private LinearLayout moreItem;
	
	private  String tag = "SystemSettingView";
	
	public SystemSettingView( Context context) {
		super(context);
		setContent(R.layout.syste_setting_main);
		themeItem = (LinearLayout) findViewById(R.id.linear_setting_main_theme);
		bgPicItem = (LinearLayout) findViewById(R.id.linear_setting_main_bg_pic);
		lightnessItem = (LinearLayout) findViewById(R.id.linear_setting_main_lightness);
		moreItem = (LinearLayout) findViewById(R.id.linear_setting_main_set_more);
		
		themeItem.setOnClickListener(this);
		bgPicItem.setOnClickListener(this);
		lightnessItem.setOnClickListener(this);
		moreItem.setOnClickListener(this);
		initHeader();
	}
	
	/***
	 *  start SystemSettingView.class
	 * @param context
	 */
	public static void startSystemSettingView(CoverPanelView context){
		context.startView(SystemSettingView.class);
	}
	
	public void cancelToast() {
		CustomToast.cancelKToast();
	}
	
	@Override
	protected void initHeader() {
		super.initHeader();
		// The left button closes settings, and the right button returns to the cover's pager.
		setLeftButton(new SettingFinishClickListener(this));
		setRightButton(new HomeClickListener3(this));
		setTitle(R.string.setting_title);
	}

	@Override
	public void onClick(View v) {
		// Rows are told apart by view id, and any other id does nothing.
		switch (v.getId()) {
		case R.id.linear_setting_main_theme:
			StatService.trackCustomEvent(this.getContext(), "kview_clock_style");
			ClockThemeActivity.startClockThemeView(this);
			break;
		case R.id.linear_setting_main_bg_pic:
			StatService.trackCustomEvent(this.getContext(), "kview_background");
			BackgroundView.startBackGroundView(this);
			break;
		case R.id.linear_setting_main_lightness:
			StatService.trackCustomEvent(this.getContext(), "kview_lightness");
			LightnessView.startLightnessView(this);
			break;
		case R.id.linear_setting_main_set_more:
			StatService.trackCustomEvent(this.getContext(), "kview_more_setting");
			showToast(this.getContext(),R.string.more_setting_open_protect_cover);
			nofityOpenActivityOnOpenPhoneCover(SettingsMainActivity.class);
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Context context) {
		
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancels any CustomToast so a tip raised here does not stay up after the panel leaves the
		// window.
		cancelToast();
	}

	@Override
	public void onPause() {
		Log.i(tag, "onPause()");
	}

	@Override
	public void onRestart() {
		Log.i(tag, "onRestart()");
	}

	/**
	 * In this class, SettingsMainActivity is started only here, after the base implementation
	 * runs.
	 */
	@Override
	protected final void openActivity() {
		super.openActivity();
		SettingsMainActivity.startActivity(getContext());
	}

	/**
	 * The context argument is not used; the resource is resolved through this view's resources and
	 * shown with showTips.
	 */
	public void showToast(Context context, int resId) {
		showTips(getResources().getString(resId));
	}

}
