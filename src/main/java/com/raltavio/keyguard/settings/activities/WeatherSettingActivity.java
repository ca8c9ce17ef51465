/*
 * Builds the weather settings screen in code with SettingViewFactory: a rect container holds a
 * weather-unit button and an update-interval button, and that container goes into a parent view
 * set as the content. The interval button's label is the currently saved interval option. The
 * header gets a close listener and the weather-update title.
 */
package com.raltavio.keyguard.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;
import com.raltavio.keyguard.settings.widgets.SettingViewFactory;

public class WeatherSettingActivity extends BaseActivity{
	private SettingViewFactory factory;
	
	/**
	 * Starts the screen with a plain explicit intent and no extra flags.
	 */
	public static void startWeatherSettingActivity(Context context){
		Intent intent = new Intent();
		intent.setClass(context, WeatherSettingActivity.class);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		factory = new SettingViewFactory(this, getLayoutInflater());
		LinearLayout parentView = factory.initParentView();
		LinearLayout container = factory.initRectContainer(this);
		
		// The unit button's click handling is left to WeatherUnitClickListener, which receives
		// this activity.
		container.addView(factory.initChildBtn(getString(R.string.setting_otherset_weather_unit), R.drawable.setting_otherset_weather_unit, new WeatherUnitClickListener(this)));
		
		// The saved index, read with 0 as the default, selects a string resource from
		// SleepTimeSettings.weatherTimeOptions. An index outside that array throws.
		int weatherTimeIndex = StyleSettings.getUpdateWeatherTime(0);      //读取天气更新间隔的选项
		String text = getString(SleepTimeSettings.weatherTimeOptions[weatherTimeIndex]);
		
		// The interval button's label is fixed at creation here; it changes only when the screen
		// is built again.
		container.addView(factory.initChildBtn(text, R.drawable.setting_otherset_weather_auto, new WeatherTimeClickListener(this)));

		
		parentView.addView(container);
		// The parent view holds the container only after the addView above, so the whole tree is
		// in place when it becomes the content.
		setContentView(parentView);
		initHeader();
	}
	
	@Override
	protected final void initHeader() {
		super.initHeader();

		this.setLeftButton(new WeatherCloseClickListener(this));
		this.setTitle(R.string.setting_otherset_weather_update);
	}
}
